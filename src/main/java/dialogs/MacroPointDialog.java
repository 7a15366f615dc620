package dialogs;

import app.dialogs.MacroMessageDialog;
import objets.CMacroAffectationPointLie;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that moves a linked point to the place of another.
 */
public class MacroPointDialog extends MacroMessageDialog {

    public MacroPointDialog(MainFrame frame, CMacroAffectationPointLie macro, boolean modify) {
        super(frame, macro, "menuMacroAffectationPointLie", modify);
    }
}
