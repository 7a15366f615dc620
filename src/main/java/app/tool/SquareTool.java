package app.tool;

import java.util.Arrays;

import objets.*;
import taldalix.MainFrame;

/**
 * The square in the direct sense on two consecutive vertices A and B: C is A turned about B by
 * a quarter turn clockwise, D is B turned about A by a quarter turn counter-clockwise.
 */
public class SquareTool extends PickingTool {

    public SquareTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"carre1", "carre2"});
    }

    /**
     * The image of the point by the rotation about the centre by a quarter turn, in the sense
     * of the sign, both added to the figure.
     */
    private CPointAncetre quarterTurn(CPointAncetre p, CPointAncetre center, int sign) {
        CListeObjets liste = objects();
        CRotation r = new CRotation(liste, null, false, center, sign * ((liste.angleUnit == 0) ? Math.PI / 2 : 90));
        frame.addGraphicObject(r);
        CPointImage image = new CPointImage(liste, null, false, frame.currentColor(), false, 0, 0, false,
                frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape, p, r, false);
        frame.addGraphicObject(image);
        return image;
    }

    @Override
    protected CElementBase create() {
        CPointAncetre a = point(0), b = point(1);
        CPointAncetre c = quarterTurn(a, b, -1), d = quarterTurn(b, a, 1);
        CListeObjets liste = objects();
        return new CPolygone(liste, Arrays.asList(new CNoeudPointeurSurPoint(liste, a),
                new CNoeudPointeurSurPoint(liste, b), new CNoeudPointeurSurPoint(liste, c),
                new CNoeudPointeurSurPoint(liste, d), new CNoeudPointeurSurPoint(liste, a)),
                frame.currentColor(), frame.currentLineStyle());
    }
}
