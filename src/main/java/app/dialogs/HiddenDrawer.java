package app.dialogs;

import objets.CMacroDisparition;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that hides objects.
 */
public class HiddenDrawer extends MacroDrawer {

    public HiddenDrawer(MainFrame frame, CMacroDisparition macro, boolean modify) {
        super(frame, macro, "menuCreerMacroDisparition", modify);
    }
}
