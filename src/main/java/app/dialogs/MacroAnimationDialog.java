package app.dialogs;

import objets.CMacroAnimationPointLie;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that runs a linked point.
 */
public class MacroAnimationDialog extends MacroMessageDialog {

    public MacroAnimationDialog(MainFrame frame, CMacroAnimationPointLie macro, boolean modify) {
        super(frame, macro, "menuCreerMacroAnimation", modify);
    }
}
