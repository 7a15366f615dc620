package dialogs;

import app.dialogs.MacroDrawer;
import objets.CMacroAffectationPointLie;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that moves a linked point to the place of another.
 */
public class MacroPointDialog extends MacroDrawer {

    public MacroPointDialog(MainFrame frame, CMacroAffectationPointLie macro, boolean modify) {
        super(frame, macro, "menuMacroAffectationPointLie", modify);
    }
}
