package app.tool;

import objets.CDemiPlan;
import objets.CDroiteAncetre;
import objets.CElementBase;
import taldalix.MainFrame;

/**
 * The half-plane bounded by the straight line picked, on the side of the point picked next.
 */
public class HalfPlaneTool extends PickingTool {

    public HalfPlaneTool(MainFrame frame) {
        super(frame, new long[] {512L | 2048L | 4096L, POINTS}, new String[] {"demiPlan1", "demiPlan2"});
    }

    @Override
    protected CElementBase create() {
        return new CDemiPlan(objects(), null, false, frame.currentColor(), false, frame.currentFillStyle(),
                (CDroiteAncetre) picked.get(0), point(1));
    }
}
