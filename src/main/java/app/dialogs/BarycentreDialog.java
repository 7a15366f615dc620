package app.dialogs;

import core.EvaluationException;
import objets.CBarycentre;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks for the weight of a point of a barycentre: a number or a formula over the values of the
 * figure. OK gives the weight this formula.
 */
public class BarycentreDialog extends FormDialog {

    public BarycentreDialog(MainFrame frame, CBarycentre barycentre, CValeurAssocieeAVariable weight,
                            boolean modification) {
        super(frame, translate("barycentre1"), new String[] {"poids"}, new String[] {weight.getExpression()}, texts -> {
            try {
                weight.setFormula(texts[0], modification ? barycentre : null);
                return null;
            } catch (EvaluationException e) {
                return e.getMessage();
            }
        });
    }
}
