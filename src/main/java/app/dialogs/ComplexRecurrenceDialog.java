/*
 * Builds a FormDialog that edits a complex recurrent sequence: its name, the complex function of
 * three variables that drives it, its term count and its first two terms. The check callback
 * checks the name first. It then looks for the function by name among the objects placed before
 * the sequence, and then parses the three formulas with the sequence as the stop. The name and the
 * function are only assigned once all of these succeed.
 */
package app.dialogs;

import core.EvaluationException;
import objets.CFoncComplexeNVar;
import objets.CListeObjets;
import objets.CSuiteRecComplexe3;
import taldalix.MainFrame;

/**
 * Asks the name of a complex recurrent sequence z(n+2) = f(z(n), z(n+1), n), its complex
 * function of three variables, its number of terms and its two first terms.
 */
public class ComplexRecurrenceDialog extends FormDialog {

    /**
     * @param modifying true to start from what the sequence holds
     */
    public ComplexRecurrenceDialog(MainFrame frame, CSuiteRecComplexe3 sequence, boolean modifying) {
        super(frame, translate("menuCreerSuiteRecurrenteComplexe"), new String[] {"nomCalcul", "fonctionSuiteComplexe",
                "nombreTermes", "terme0", "terme1"}, new String[] {sequence.getName(),
                sequence.function == null ? "" : sequence.function.getName(), sequence.termCount.getExpression(),
                sequence.firstTerm.getExpression(), sequence.secondTerm.getExpression()}, texts -> {
                    CListeObjets liste = sequence.listeObjets;
                    String refusal = liste.checkValueName(sequence, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    CFoncComplexeNVar function = null;
                    // Only objects before the sequence are scanned. Among them, only complex
                    // functions with exactly three variables are taken. If several share the name,
                    // the last one found wins.
                    for (int i = 0; i < liste.size() && liste.get(i) != sequence; i++)
                        if (liste.get(i) instanceof CFoncComplexeNVar && liste.get(i).getName().equals(texts[1])
                                && ((CFoncComplexeNVar) liste.get(i)).variables.length == 3)
                            function = (CFoncComplexeNVar) liste.get(i);
                    // Either no object of that name stands before the sequence, or its variable
                    // count is not three.
                    if (function == null)
                        return translate("erreurNomInconnu") + " : " + texts[1];
                    // Passing the sequence as stop limits each formula to the values that stand
                    // before it.
                    try {
                        sequence.termCount.setFormula(texts[2], sequence);
                        sequence.firstTerm.setFormula(texts[3], sequence);
                        sequence.secondTerm.setFormula(texts[4], sequence);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    // The name and the function change only after all three formulas parsed.
                    sequence.name = texts[0];
                    sequence.function = function;
                    return null;
                });
    }
}
