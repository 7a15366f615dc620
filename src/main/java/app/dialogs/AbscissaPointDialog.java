package app.dialogs;

import core.EvaluationException;
import objets.CPointParAbscisse;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks for the abscissa of a point on the line of two points, in the frame they make: a number
 * or a formula over the values that stand before the point. OK gives the point the abscissa.
 */
public class AbscissaPointDialog extends FormDialog {

    public AbscissaPointDialog(MainFrame frame, CPointParAbscisse point, boolean modification) {
        super(frame, translate("chaineOutil52"), new String[] {"abscisse"},
                new String[] {modification ? point.abscissaValue.getExpression() : "0.5"}, texts -> {
                    CValeurAssocieeAVariable value = new CValeurAssocieeAVariable(point.listeObjets, 0);
                    try {
                        value.setFormula(texts[0], modification ? point : null);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    point.abscissaValue = value;
                    return null;
                });
    }
}
