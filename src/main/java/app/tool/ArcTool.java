package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The arc of a centre from a start point to the ray through a third point: minor, major, in
 * the direct or in the indirect sense.
 */
public class ArcTool extends PickingTool {

    public static final int MINOR = 0, MAJOR = 1, DIRECT = 2, INDIRECT = 3;

    private final int kind;

    public ArcTool(MainFrame frame, int kind1) {
        super(frame, new long[] {POINTS, POINTS, POINTS},
                new String[] {"arcPetitParPointFinal1", "arcPetitParPointFinal2", "arcPetitParPointFinal3"});
        kind = kind1;
    }

    /**
     * The arc of the kind, by its end point b or, when b is null, by the angle.
     */
    static CArcDeCercle newArc(MainFrame frame, int kind, CPointAncetre o, CPointAncetre a, CPointAncetre b,
                               CValeurAngle angle) {
        CListeObjets liste = frame.getSelectedFrame().objects;
        switch (kind) {
        case MAJOR:
            return new CGrandArcDeCercle(liste, null, false, frame.currentColor(), false, frame.currentLineStyle(),
                    o, a, b, angle);
        case DIRECT:
            return new CArcDeCercleDirect(liste, null, false, frame.currentColor(), false, frame.currentLineStyle(),
                    o, a, b, angle);
        case INDIRECT:
            return new CArcDeCercleIndirect(liste, null, false, frame.currentColor(), false,
                    frame.currentLineStyle(), o, a, b, angle);
        default:
            return new CArcDeCercle(liste, null, false, frame.currentColor(), false, frame.currentLineStyle(),
                    o, a, b, angle);
        }
    }

    @Override
    protected CElementBase create() {
        return newArc(frame, kind, point(0), point(1), point(2), null);
    }
}
