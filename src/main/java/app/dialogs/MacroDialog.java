package app.dialogs;

import objets.CMacroAnimationAvecTrace;
import taldalix.MainFrame;

/**
 * Asks the message of an animation macro with trace.
 */
public class MacroDialog extends MacroMessageDialog {

    public MacroDialog(MainFrame frame, CMacroAnimationAvecTrace macro, boolean modify) {
        super(frame, macro, "menuCreerMacroAnimationAvecTrace", modify);
    }
}
