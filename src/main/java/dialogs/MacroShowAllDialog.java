package dialogs;

import app.dialogs.MacroMessageDialog;
import objets.CMacroAffichantTout;
import taldalix.MainFrame;

/**
 * Asks the message of the macro that shows all hidden objects.
 */
public class MacroShowAllDialog extends MacroMessageDialog {

    public MacroShowAllDialog(MainFrame frame, CMacroAffichantTout macro, boolean modify) {
        super(frame, macro, "menuMacroAffichantTout", modify);
    }
}
