package app.dialogs;

import objets.CMacroIncrementationVariable;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that increments a variable.
 */
public class MacroIncrementDialog extends MacroMessageDialog {

    public MacroIncrementDialog(MainFrame frame, CMacroIncrementationVariable macro, boolean modify) {
        super(frame, macro, "menuCreerMacroIncrementationVariable", modify);
    }
}
