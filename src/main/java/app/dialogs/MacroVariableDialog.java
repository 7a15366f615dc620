package app.dialogs;

import objets.CMacroDecrementationVariable;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that decrements a variable.
 */
public class MacroVariableDialog extends MacroDrawer {

    public MacroVariableDialog(MainFrame frame, CMacroDecrementationVariable macro, boolean modify) {
        super(frame, macro, "menuCreerMacroDecrementationVariable", modify);
    }
}
