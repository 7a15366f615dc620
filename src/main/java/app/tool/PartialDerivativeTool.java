package app.tool;

import app.dialogs.DerivativeDialog;
import objets.CFoncNVar;
import taldalix.MainFrame;

/**
 * Opens the dialog that makes a partial derivative of a real function of several variables.
 */
public class PartialDerivativeTool extends ValueTool {

    public PartialDerivativeTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        if (valuesOf(CFoncNVar.class).isEmpty())
            frame.showWarning(translate("messagePasDeFonction"));
        else {
            DerivativeDialog dlg = new DerivativeDialog(frame, null, false);
            dlg.setLocationRelativeTo(frame);
            dlg.setVisible(true);
            if (dlg.isConfirmed())
                done("chaineOutil158");
        }
        frame.restoreToolPalette();
    }
}
