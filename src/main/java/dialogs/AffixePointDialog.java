package dialogs;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CPointParAffixe;
import objets.CValeurAssocieeComp;
import taldalix.MainFrame;

/**
 * Asks for the affix of a point in its frame: a complex number or formula, in which i is the
 * imaginary unit, over the values that stand before the point. OK gives the point the affix.
 */
public class AffixePointDialog extends FormDialog {

    public AffixePointDialog(MainFrame frame, CPointParAffixe point, boolean modification) {
        super(frame, translate("menuCreerPointParAffixe"), new String[] {"affixe"},
                new String[] {modification ? point.complexValue.getExpression() : "1+i"}, texts -> {
                    CValeurAssocieeComp value = new CValeurAssocieeComp(point.listeObjets);
                    try {
                        value.setFormula(texts[0], modification ? point : null);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    point.complexValue = value;
                    return null;
                });
    }
}
