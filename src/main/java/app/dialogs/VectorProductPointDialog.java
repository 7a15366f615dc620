package app.dialogs;

import core.EvaluationException;
import objets.CPointParMultVect;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks for the coefficient of a point given by a vector times a number: a number or a formula
 * over the values that stand before the point. OK gives the point the coefficient.
 */
public class VectorProductPointDialog extends FormDialog {

    public VectorProductPointDialog(MainFrame frame, CPointParMultVect point, boolean modification) {
        super(frame, translate("chaineOutil134"), new String[] {"coefficient"},
                new String[] {modification ? point.cReel.getExpression() : "1"}, texts -> {
                    CValeurAssocieeAVariable value = new CValeurAssocieeAVariable(point.listeObjets, 0);
                    try {
                        value.setFormula(texts[0], modification ? point : null);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    point.cReel = value;
                    return null;
                });
    }
}
