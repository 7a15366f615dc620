/*
 * Fills a sum, or a product which only changes the title, from five texts: its name, the value
 * summed, the variable, and the lower and upper bound formulas. The check returns a translated
 * message to refuse the input, or null once it has written the new values into the sum.
 */
package app.dialogs;

import core.EvaluationException;
import objets.CElementBase;
import objets.CFonc;
import objets.CListeObjets;
import objets.CSomme;
import objets.CValeurDynamique;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * Asks the name of a sum, the value summed, the variable it runs over and the two bounds.
 */
public class SumDialog extends FormDialog {

    /**
     * @param modifying true to start from what the sum holds
     */
    public SumDialog(MainFrame frame, CSomme sum, boolean modifying) {
        super(frame, translate(sum instanceof objets.CProduit ? "menuCreerProduit" : "menuCreerSomme"), new String[] {"nomCalcul", "termeSomme", "variableSomme",
                "borneInf", "borneSup"}, modifying ? new String[] {sum.getName(), sum.term.getName(),
                sum.variable.getName(), sum.from.getExpression(), sum.to.getExpression()}
                : new String[] {"", "", "", "1", "10"}, texts -> {
                    CListeObjets liste = frame.getSelectedFrame().objects;
                    String name = texts[0].trim();
                    String refusal = liste.checkValueName(sum, name);
                    if (refusal != null)
                        return translate(refusal);
                    CElementBase term = null, variable = null;
                    // The term must be a dynamic value that is not a function and the variable a
                    // bounded variable, each matched on the trimmed name over the whole list; when
                    // several match, the last one wins.
                    for (int i = 0; i < liste.size(); i++) {
                        if (liste.get(i) instanceof CValeurDynamique && !(liste.get(i) instanceof CFonc)
                                && liste.get(i).getName().equals(texts[1].trim()))
                            term = liste.get(i);
                        if (liste.get(i) instanceof CVariableBornee && liste.get(i).getName().equals(texts[2].trim()))
                            variable = liste.get(i);
                    }
                    if (term == null || variable == null)
                        return translate("erreurNomInconnu");
                    try {
                        // Bounds are written into the sum before their order is checked, so a
                        // refusal here or below can leave new formulas in place while name, term
                        // and variable keep their old values.
                        sum.from.setFormula(texts[3], sum);
                        sum.to.setFormula(texts[4], sum);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    // From 10 to 1 is refused; equal bounds pass.
                    if (sum.from.getValue() > sum.to.getValue())
                        return translate("erreurBornes");
                    sum.name = name;
                    sum.term = (CValeurDynamique) term;
                    sum.variable = (CVariableBornee) variable;
                    return null;
                });
    }
}
