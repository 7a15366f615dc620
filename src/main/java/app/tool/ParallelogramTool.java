package app.tool;

import java.util.Arrays;

import objets.*;
import taldalix.MainFrame;

/**
 * The parallelogram ABCD on three vertices A, B and C: D is B's image by the half turn about
 * the midpoint of AC, which is built on the way.
 */
public class ParallelogramTool extends PickingTool {

    public ParallelogramTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS, POINTS},
                new String[] {"parallelogramme1", "parallelogramme2", "parallelogramme3"});
    }

    @Override
    protected CElementBase create() {
        CListeObjets liste = objects();
        CPointAncetre a = point(0), b = point(1), c = point(2);
        CMilieu m = new CMilieu(liste, null, true, frame.currentColor(), frame.pointShape, a, c);
        frame.addGraphicObject(m);
        CHomothetie h = new CHomothetie(liste, null, false, m, -1);
        frame.addGraphicObject(h);
        CPointImage d = new CPointImage(liste, null, false, frame.currentColor(), false, 0, 0, false,
                frame.getNewPointName(), frame.indexFontSizeNames, frame.pointShape, b, h, false);
        frame.addGraphicObject(d);
        return new CPolygone(liste, Arrays.asList(new CNoeudPointeurSurPoint(liste, a),
                new CNoeudPointeurSurPoint(liste, b), new CNoeudPointeurSurPoint(liste, c),
                new CNoeudPointeurSurPoint(liste, d), new CNoeudPointeurSurPoint(liste, a)),
                frame.currentColor(), frame.currentLineStyle());
    }
}
