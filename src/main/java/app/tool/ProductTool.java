/*
 * On activation, builds a product whose two values both start at 0, lets the sum dialog fill it
 * in, and adds it to the figure when confirmed, showing its description. The palette is restored
 * whatever the answer.
 */
package app.tool;

import app.dialogs.SumDialog;
import objets.CListeObjets;
import objets.CProduit;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Makes the product of a value over a variable between two bounds, asked as the sum is.
 */
public class ProductTool extends AbstractTool {

    public ProductTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public void activate() {
        super.activate();
        CListeObjets liste = frame.getSelectedFrame().objects;
        frame.setMessage("");
        CProduit product = new CProduit(liste, "", new CValeurAssocieeAVariable(liste, 0.0),
                new CValeurAssocieeAVariable(liste, 0.0));
        SumDialog dlg = new SumDialog(frame, product, false);
        dlg.setVisible(true);
        // The product joins the figure only after confirmation; on a cancel it is dropped.
        if (dlg.isConfirmed() && frame.tryAddElement(product))
            frame.getSelectedFrame().statusBar.showMessage(product.getDescription());
        frame.restoreToolPalette();
    }

    @Override
    public boolean hasFigure() {
        // Does not call super.hasFigure: an object with flag 1L << 56 alone is enough.
        return frame.getSelectedFrame().objects.countWithFlag(1L << 56) != 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeVariable");
    }
}
