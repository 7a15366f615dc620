/*
 * Picks two objects, each a line or a circle. create then chooses the construction by whether each
 * object is a straight line.
 */
package app.tool;

import objets.CCercle;
import objets.CDroiteAncetre;
import objets.CElementBase;
import objets.CIntDroiteCercle;
import objets.CIntDroiteDroite;
import objets.CListeObjets;
import objets.CPointLieBipoint;
import taldalix.MainFrame;

/**
 * The intersection of two straight objects, or of a straight object and a circle or an arc,
 * whose two points are both made.
 */
public class IntersectionTool extends PickingTool {

    public IntersectionTool(MainFrame frame) {
        super(frame, new long[] {LINES | CIRCLES, LINES | CIRCLES}, new String[] {"intersection1", "intersection2"});
    }

    @Override
    protected CElementBase create() {
        CListeObjets objects = frame.getSelectedFrame().objects;
        boolean firstLine = picked.get(0) instanceof CDroiteAncetre, secondLine = picked.get(1) instanceof CDroiteAncetre;
        // Two lines give one CIntDroiteDroite point.
        if (firstLine && secondLine)
            return new CIntDroiteDroite(objects, null, false, frame.currentColor(), false, 0, 0, false, "",
                    frame.indexFontSizeNames, frame.pointShape, (CDroiteAncetre) picked.get(0),
                    (CDroiteAncetre) picked.get(1), false);
        // Two objects that are not lines are refused with a status message and null, so nothing is
        // made.
        if (!firstLine && !secondLine) {
            frame.getSelectedFrame().statusBar.showMessage(translate("intersectionCercles"));
            return null;
        }
        // For a line and a circle, in either order, a CIntDroiteCercle built from them is added
        // first. The points with index 1 and 2 come from it: the first is added here and the
        // second is returned as the tool's result.
        CIntDroiteCercle cut = new CIntDroiteCercle(objects, null, true,
                (CDroiteAncetre) picked.get(firstLine ? 0 : 1), (CCercle) picked.get(firstLine ? 1 : 0));
        frame.addGraphicObject(cut);
        frame.tryAddElement(new CPointLieBipoint(objects, null, false, frame.currentColor(), false, 0, 0, false, "",
                frame.indexFontSizeNames, frame.pointShape, cut, 1, false));
        return new CPointLieBipoint(objects, null, false, frame.currentColor(), false, 0, 0, false, "",
                frame.indexFontSizeNames, frame.pointShape, cut, 2, false);
    }
}
