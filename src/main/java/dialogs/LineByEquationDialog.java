package dialogs;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CDroiteParEq;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks for the coefficients a, b and c of the equation a x + b y + c = 0 of a line, numbers or
 * formulas over the values of the figure. OK gives them to the line.
 */
public class LineByEquationDialog extends FormDialog {

    public LineByEquationDialog(MainFrame frame, CDroiteParEq line, boolean modification) {
        super(frame, translate("menuDroiteParEquation"), new String[] {"coefficientA", "coefficientB", "coefficientC"},
                new String[] {line.a.getExpression(), line.b.getExpression(), line.c.getExpression()}, texts -> {
                    CValeurAssocieeAVariable[] values = new CValeurAssocieeAVariable[3];
                    for (int i = 0; i < 3; i++) {
                        values[i] = new CValeurAssocieeAVariable(line.listeObjets, 0);
                        try {
                            values[i].setFormula(texts[i], modification ? line : null);
                        } catch (EvaluationException e) {
                            return e.getMessage();
                        }
                    }
                    if (values[0].getValue() == 0 && values[1].getValue() == 0)
                        return translate("erreurEquation");
                    line.a = values[0];
                    line.b = values[1];
                    line.c = values[2];
                    return null;
                });
    }
}
