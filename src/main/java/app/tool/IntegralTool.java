/*
 * Builds a CIntegrale with no function yet and three values set to 0, 1 and 100, then hands it to
 * the IntegralDialog. If the dialog is confirmed and the figure accepts the object, its
 * description is shown.
 */
package app.tool;

import app.dialogs.IntegralDialog;
import objets.CIntegrale;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Makes the integral of a real function between two bounds, by Simpson's method.
 */
public class IntegralTool extends ValueTool {

    public IntegralTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        CIntegrale integral = new CIntegrale(objects(), null, false, "", null, new CValeurAssocieeAVariable(objects(), 0),
                new CValeurAssocieeAVariable(objects(), 1), new CValeurAssocieeAVariable(objects(), 100));
        IntegralDialog dlg = new IntegralDialog(frame, integral, false);
        dlg.setVisible(true);
        if (dlg.isConfirmed() && frame.tryAddElement(integral))
            frame.getSelectedFrame().statusBar.showMessage(integral.getDescription());
        frame.restoreToolPalette();
    }
}
