package app.tool;

import objets.CArcDeCercle;
import objets.CValeurAngle;
import taldalix.MainFrame;

/**
 * The arc of a centre from a start point over an angle that a dialog asks: major, in the
 * direct or in the indirect sense.
 */
public class ArcByAngleTool extends SmallArcTool {

    private final int kind;

    public ArcByAngleTool(MainFrame frame, int kind1) {
        super(frame);
        kind = kind1;
    }

    @Override
    protected CArcDeCercle createArc(CValeurAngle angle) {
        return ArcTool.newArc(frame, kind, firstPoint, secondPoint, null, angle);
    }
}
