package app.tool;

import objets.CElementGraphique;
import taldalix.MainFrame;

/**
 * Moves the objects clicked as near the start, or the end, of the figure's list as the objects they are built on and those built on them allow.
 */
public class ReorderObjectTool extends ObjectClickTool {

    private final boolean toStart;

    public ReorderObjectTool(MainFrame frame, boolean toStart1) {
        super(frame, GRAPHIC_OBJECTS, toStart1 ? "reclassementDebut1" : "reclassementFin1");
        toStart = toStart1;
    }

    @Override
    protected String apply(CElementGraphique element) {
        frame.getSelectedFrame().objects.moveAsFarAsAllowed(element, toStart);
        return translate("chaineOutilReclasse");
    }
}
