/*
 * Sets up a form with five fields (name, function, lower bound, upper bound, subdivisions) filled
 * from the integral. The check given to FormDialog returns a message for each refusal and returns
 * null only once it has written every field. So the integral changes only when all five texts
 * pass.
 */
package app.dialogs;

import core.EvaluationException;
import objets.CFonc;
import objets.CIntegrale;
import objets.CListeObjets;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks, or changes, the name of an integral, the real function of one variable integrated, its
 * two bounds and the number of subdivisions of Simpson's method.
 */
public class IntegralDialog extends FormDialog {

    /**
     * @param modifying true to start from what the integral holds
     */
    public IntegralDialog(MainFrame frame, CIntegrale integral, boolean modifying) {
        super(frame, translate("menuCreerIntegrale"), new String[] {"nomCalcul", "nomFonction", "borneInf",
                "borneSup", "nombreSubdivisions"}, new String[] {integral.getName(),
                integral.function == null ? "" : integral.function.getName(), integral.lowerBound.getExpression(),
                integral.upperBound.getExpression(), integral.subdivisions.getExpression()}, texts -> {
                    CListeObjets liste = integral.listeObjets;
                    String refusal = liste.checkValueName(integral, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    // The function's name must be one that CFonc.find resolves; an unknown name
                    // gives a message that repeats the typed text.
                    CFonc function = CFonc.find(liste, integral, texts[1]);
                    if (function == null)
                        return translate("erreurNomInconnu") + " : " + texts[1];
                    // New value objects take the formulas, so the integral's fields still point at
                    // their former values if a formula or the bound check fails.
                    CValeurAssocieeAVariable[] values = {new CValeurAssocieeAVariable(integral.lowerBound),
                            new CValeurAssocieeAVariable(integral.upperBound), new CValeurAssocieeAVariable(integral.subdivisions)};
                    try {
                        for (int i = 0; i < 3; i++)
                            values[i].setFormula(texts[2 + i], integral);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    // Equal bounds pass; a lower bound of 3 with an upper bound of 1 is refused.
                    if (values[0].getValue() > values[1].getValue())
                        return translate("erreurBornes");
                    integral.lowerBound = values[0];
                    integral.upperBound = values[1];
                    integral.subdivisions = values[2];
                    integral.name = texts[0];
                    integral.function = function;
                    return null;
                });
    }
}
