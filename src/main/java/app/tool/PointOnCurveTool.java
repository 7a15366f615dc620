/*
 * Picks one curve, asks in a dialog for an abscissa formula starting at "0", and builds the point
 * of that curve at that abscissa.
 */
package app.tool;

import objets.CElementBase;
import objets.CLieuDeBase;
import objets.CPointSurCourbe;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * The point of the curve picked whose abscissa in the frame a dialog asks.
 */
public class PointOnCurveTool extends PickingTool {

    public PointOnCurveTool(MainFrame frame) {
        super(frame, new long[] {262144L}, new String[] {"pointSurCourbe1"});
        // Makes hasFigure require a frame in the figure, and the status text report its lack.
        needsFrame = true;
    }

    @Override
    protected CElementBase create() {
        CValeurAssocieeAVariable abscissa = askValue("menuCreerPointSurCourbeParAbscisse", "abscisse", "0");
        // A cancelled dialog gives null, so no point is made.
        return abscissa == null ? null : new CPointSurCourbe(objects(), null, false, frame.currentColor(), false, 0,
                0, false, "", frame.indexFontSizeNames, frame.pointShape, (CLieuDeBase) picked.get(0), abscissa);
    }
}
