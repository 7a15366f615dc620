package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The point M of a point A and two vectors u and v such that AM = u + v.
 */
public class SumVectorPointTool extends PickingTool {

    public SumVectorPointTool(MainFrame frame) {
        super(frame, new long[] {POINTS, 1024L, 1024L}, new String[] {"sommeVect1", "sommeVect2", "sommeVect3"});
    }

    @Override
    protected CElementBase create() {
        return new CPointParSommeVect(objects(), null, false, frame.currentColor(), false, 0, 0, false, "",
                frame.indexFontSizeNames, frame.pointShape, point(0), (CVecteur) picked.get(1),
                (CVecteur) picked.get(2), false);
    }
}
