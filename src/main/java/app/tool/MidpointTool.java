/*
 * Builds a CMilieu in the selected figure's list from two picked points; the casts in create rely
 * on both picks passing the POINTS mask.
 */
package app.tool;

import objets.CElementBase;
import objets.CMilieu;
import objets.CPointAncetre;
import taldalix.MainFrame;

/**
 * The midpoint of two points.
 */
public class MidpointTool extends PickingTool {

    public MidpointTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"milieu1", "milieu2"});
    }

    @Override
    protected CElementBase create() {
        return new CMilieu(frame.getSelectedFrame().objects, null, false, frame.currentColor(), frame.pointShape,
                (CPointAncetre) picked.get(0), (CPointAncetre) picked.get(1));
    }
}
