package app.tool;

import objets.CElementGraphique;
import objets.CPointAncetre;
import taldalix.MainFrame;

/**
 * Pins the points clicked, so that the mouse no longer moves them, or unpins them.
 */
public class PinTool extends ObjectClickTool {

    private final boolean pin;

    public PinTool(MainFrame frame, boolean pin1) {
        super(frame, PickingTool.POINTS, pin1 ? "punaiser1" : "depunaiser1");
        pin = pin1;
    }

    @Override
    protected String apply(CElementGraphique element) {
        ((CPointAncetre) element).fixed = pin;
        return translate(pin ? "chaineOutilPunaise" : "chaineOutilDepunaise");
    }
}
