package app.dialogs;

import objets.CMacroDisparition;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that hides objects.
 */
public class MacroHideDialog extends MacroMessageDialog {

    public MacroHideDialog(MainFrame frame, CMacroDisparition macro, boolean modify) {
        super(frame, macro, "menuCreerMacroDisparition", modify);
    }
}
