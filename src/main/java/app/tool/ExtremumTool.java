/*
 * Builds a CAbscisseExtremum with three values set to 0 and hands it to the EquationDialog. If the
 * dialog is confirmed and the figure accepts the object, its description goes to the status bar.
 */
package app.tool;

import app.dialogs.EquationDialog;
import objets.CAbscisseExtremum;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Makes the abscissa of the minimum, or of the maximum, of a real function in an interval.
 */
public class ExtremumTool extends ValueTool {

    /**
     * True asks for the maximum and false for the minimum; the flag is passed unchanged to
     * CAbscisseExtremum.
     */
    private final boolean maximum;

    public ExtremumTool(MainFrame frame, boolean maximum1) {
        super(frame);
        maximum = maximum1;
    }

    @Override
    public void activate() {
        super.activate();
        CAbscisseExtremum extremum = new CAbscisseExtremum(objects(), maximum, new CValeurAssocieeAVariable(objects(), 0),
                new CValeurAssocieeAVariable(objects(), 0), new CValeurAssocieeAVariable(objects(), 0));
        EquationDialog dlg = new EquationDialog(frame, extremum, false);
        dlg.setVisible(true);
        if (dlg.isConfirmed() && frame.tryAddElement(extremum))
            frame.getSelectedFrame().statusBar.showMessage(extremum.getDescription());
        frame.restoreToolPalette();
    }
}
