/*
 * Makes a circle from picked points. With byRadius, one point is picked as the centre and a dialog
 * asks for the radius value; otherwise two points are picked, the centre and a point on the
 * circle. The constructor sets the pick list and hints from the same flag that create tests, so
 * point(1) exists only in the two-point case.
 */
package app.tool;

import objets.CCercleOA;
import objets.CCercleOR;
import objets.CElementBase;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * The circle of a centre through a point, or of a centre and a radius that a dialog asks.
 */
public class CircleTool extends PickingTool {

    private final boolean byRadius;

    public CircleTool(MainFrame frame, boolean byRadius1) {
        super(frame, byRadius1 ? new long[] {POINTS} : new long[] {POINTS, POINTS},
                byRadius1 ? new String[] {"cercleOR1"} : new String[] {"cercleOA1", "cercleOA2"});
        byRadius = byRadius1;
    }

    @Override
    protected CElementBase create() {
        if (!byRadius)
            return new CCercleOA(objects(), null, false, frame.currentColor(), false, frame.currentLineStyle(),
                    point(0), point(1));
        CValeurAssocieeAVariable radius = askValue("menuCreerCercleOR", "rayon", "");
        // A null radius makes no circle.
        if (radius == null)
            return null;
        return new CCercleOR(objects(), null, false, frame.currentColor(), false, frame.currentLineStyle(), point(0),
                radius);
    }
}
