package app.tool;

import java.util.function.Function;

import app.dialogs.ImaginaryPartDialog;
import objets.CCalculComplexe;
import objets.CListeObjets;
import objets.CPartieImaginaire;
import taldalix.MainFrame;

/**
 * Makes a real part, an imaginary part, an argument or a modulus of a complex value of the
 * figure, named and chosen in a dialog.
 */
public class ComplexPartTool extends ValueTool {

    /** Makes the new value, on the list of the figure. */
    private final Function<CListeObjets, CPartieImaginaire> maker;

    public ComplexPartTool(MainFrame frame, Function<CListeObjets, CPartieImaginaire> maker1) {
        super(frame);
        maker = maker1;
    }

    @Override
    public void activate() {
        super.activate();
        if (valuesOf(CCalculComplexe.class).isEmpty())
            frame.showWarning(translate("messagePasDeValeur"));
        else {
            CPartieImaginaire part = maker.apply(objects());
            ImaginaryPartDialog dlg = new ImaginaryPartDialog(frame, part, false);
            dlg.setVisible(true);
            if (dlg.isConfirmed() && frame.tryAddElement(part))
                frame.getSelectedFrame().statusBar.showMessage(part.getDescription());
        }
        frame.restoreToolPalette();
    }
}
