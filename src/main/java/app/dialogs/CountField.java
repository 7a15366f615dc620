package app.dialogs;

import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * A field that takes a formula for a count: its value must be a whole number, 1 at least.
 */
public class CountField extends FormulaField {

    public CountField(MainFrame frame, CValeurAssocieeAVariable value, Object stop) {
        super(frame, value, stop);
    }

    @Override
    public boolean checkValue() {
        if (!super.checkValue())
            return false;
        double n = value.value.computeValue(null);
        if (n >= 1 && n == Math.floor(n))
            return true;
        frame.showWarning(MainFrame.translate("erreurNombreEntier"));
        return false;
    }
}
