package app.dialogs;

import objets.CMacroModeTraceActivation;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that turns trace mode on.
 */
public class MacroTraceOnDialog extends MacroMessageDialog {

    public MacroTraceOnDialog(MainFrame frame, CMacroModeTraceActivation macro, boolean modify) {
        super(frame, macro, "menuMacroTraceOn", modify);
    }
}
