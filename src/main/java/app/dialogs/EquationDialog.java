package app.dialogs;

import core.EvaluationException;
import objets.CAbscisseExtremum;
import objets.CFonc;
import objets.CSolutionEquation;
import taldalix.MainFrame;

/**
 * Asks the name of the solution of an equation f(x) = 0, or of the abscissa of an extremum of f,
 * the real function f, the bounds of the interval, in their order, and the precision.
 */
public class EquationDialog extends FormDialog {

    /**
     * @param modifying true to start from what the solution holds
     */
    public EquationDialog(MainFrame frame, CSolutionEquation solution, boolean modifying) {
        super(frame, translate(!(solution instanceof CAbscisseExtremum) ? "menuCreerSolutionEquation"
                : ((CAbscisseExtremum) solution).maximum ? "maximumMinimumDlg0" : "maximumMinimumDlg1"),
                new String[] {"nomCalcul", "nomFonction", "borneInf", "borneSup", "precision"}, new String[] {
                solution.getName(), solution.function == null ? "" : solution.function.getName(),
                modifying ? solution.lowerBound.getExpression() : "-10",
                modifying ? solution.upperBound.getExpression() : "10",
                modifying ? solution.precision.getExpression() : "0.000000001"}, texts -> {
                    String refusal = solution.listeObjets.checkValueName(solution, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    CFonc function = CFonc.find(solution.listeObjets, solution, texts[1]);
                    if (function == null)
                        return translate("erreurNomInconnu") + " : " + texts[1];
                    try {
                        solution.lowerBound.setFormula(texts[2], solution);
                        solution.upperBound.setFormula(texts[3], solution);
                        solution.precision.setFormula(texts[4], solution);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    if (!(solution.lowerBound.getValue() < solution.upperBound.getValue()))
                        return translate("erreurBornes");
                    solution.name = texts[0];
                    solution.function = function;
                    return null;
                });
    }
}
