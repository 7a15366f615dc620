package app.tool;

import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Moves a value as near the start, or the end, of the figure's list as the values it uses and
 * those that use it allow.
 */
public class ReclassifyValueTool extends ValueTool {

    private final boolean toStart;

    public ReclassifyValueTool(MainFrame frame, boolean toStart1) {
        super(frame);
        toStart = toStart1;
    }

    @Override
    public void activate() {
        super.activate();
        CValeurDynamique v = choose(CValeurDynamique.class, "menuReclassementValeur");
        if (v != null) {
            objects().moveAsFarAsAllowed(v, toStart);
            done("chaineOutilReclasse");
        }
        frame.restoreToolPalette();
    }
}
