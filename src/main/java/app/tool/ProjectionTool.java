/*
 * Picks a point, then a straight object, and builds the unnamed orthogonal projection of the point
 * on it, in the current colour and point shape; the casts follow the order of the steps.
 */
package app.tool;

import objets.CDroiteAncetre;
import objets.CElementBase;
import objets.CPointAncetre;
import objets.CPointProjete;
import taldalix.MainFrame;

/**
 * The orthogonal projection of a point on a straight object.
 */
public class ProjectionTool extends PickingTool {

    public ProjectionTool(MainFrame frame) {
        super(frame, new long[] {POINTS, LINES}, new String[] {"projete1", "projete2"});
    }

    @Override
    protected CElementBase create() {
        return new CPointProjete(frame.getSelectedFrame().objects, null, false, frame.currentColor(), false, 0, 0,
                false, "", frame.indexFontSizeNames, frame.pointShape, (CPointAncetre) picked.get(0),
                (CDroiteAncetre) picked.get(1), false);
    }
}
