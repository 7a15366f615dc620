package app.dialogs;

import objets.CMacroModeTraceDesactivation;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that turns trace mode off.
 */
public class MacroTraceOffDialog extends MacroMessageDialog {

    public MacroTraceOffDialog(MainFrame frame, CMacroModeTraceDesactivation macro, boolean modify) {
        super(frame, macro, "menuMacroTraceOff", modify);
    }
}
