package app.dialogs;

import objets.CMacroIncrementationVariable;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that increments a variable.
 */
public class VariableDrawer extends MacroDrawer {

    public VariableDrawer(MainFrame frame, CMacroIncrementationVariable macro, boolean modify) {
        super(frame, macro, "menuCreerMacroIncrementationVariable", modify);
    }
}
