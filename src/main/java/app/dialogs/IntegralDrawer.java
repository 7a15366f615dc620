package app.dialogs;

import core.EvaluationException;
import objets.CFonc;
import objets.CIntegrale;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * Asks, or changes, the name of an integral, the real function of one variable integrated, its
 * two bounds and the number of subdivisions of Simpson's method.
 */
public class IntegralDrawer extends FormDialog {

    /**
     * @param modifying true to start from what the integral holds
     */
    public IntegralDrawer(MainFrame frame, CIntegrale integral, boolean modifying) {
        super(frame, translate("menuCreerIntegrale"), new String[] {"nomCalcul", "nomFonction", "borneInf",
                "borneSup", "nombreSubdivisions"}, new String[] {integral.getName(),
                integral.function == null ? "" : integral.function.getName(), integral.lowerBound.getExpression(),
                integral.upperBound.getExpression(), integral.subdivisions.getExpression()}, texts -> {
                    CListeObjets liste = integral.listeObjets;
                    String refusal = liste.checkValueName(integral, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    CFonc function = CFonc.find(liste, integral, texts[1]);
                    if (function == null)
                        return translate("erreurNomInconnu") + " : " + texts[1];
                    try {
                        integral.lowerBound.setFormula(texts[2], integral);
                        integral.upperBound.setFormula(texts[3], integral);
                        integral.subdivisions.setFormula(texts[4], integral);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    if (integral.lowerBound.getValue() > integral.upperBound.getValue())
                        return translate("erreurBornes");
                    integral.name = texts[0];
                    integral.function = function;
                    return null;
                });
    }
}
