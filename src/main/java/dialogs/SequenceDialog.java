/*
 * Builds a form for a recurrent sequence whose number of fields follows its number of initial
 * terms: name, function name, term count, then one field per initial term. The validator checks
 * the name, then looks up the function among the objects that stand before the sequence, then sets
 * the formulas. The name and function are stored only after every formula is accepted.
 */
package dialogs;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CElementBase;
import objets.CFonc;
import objets.CFoncComplexeNVar;
import objets.CListeObjets;
import objets.CSuiteRec;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks the name of a real recurrent sequence, its function, which takes as many variables as
 * the sequence has initial terms, its number of terms and its initial terms.
 */
public class SequenceDialog extends FormDialog {

    /**
     * labels takes the first entries of these, one for each initial term.
     */
    private static final String[] TERMS = {"terme0", "terme1", "terme2"};

    /**
     * @param modifying true to start from what the sequence holds
     */
    public SequenceDialog(MainFrame frame, CSuiteRec sequence, boolean modifying) {
        // The order is appended to the title key only when it exceeds 1: order 2 uses the key
        // ending in 2, and order 1 the bare key.
        super(frame, translate("menuCreerSuiteRecurrenteReelle" + (sequence.initialTerms.length > 1
                ? sequence.initialTerms.length : "")), labels(sequence.initialTerms.length), texts(sequence), texts -> {
                    CListeObjets liste = sequence.listeObjets;
                    String refusal = liste.checkValueName(sequence, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    CFonc function = null;
                    // Only objects placed before the sequence are searched; when several match,
                    // the last one found is kept.
                    for (int i = 0; i < liste.size() && liste.get(i) != sequence; i++) {
                        CElementBase e = liste.get(i);
                        // A match must be a function but not a CFoncComplexeNVar, must bear the
                        // typed name, and must take as many variables as there are initial terms.
                        if (e instanceof CFonc && !(e instanceof CFoncComplexeNVar) && e.getName().equals(texts[1])
                                && ((CFonc) e).variables.length == sequence.initialTerms.length)
                            function = (CFonc) e;
                    }
                    if (function == null)
                        return translate("erreurNomInconnu") + " : " + texts[1];
                    try {
                        // Initial term i is read from texts[3 + i], after the three fixed fields.
                        sequence.termCount.setFormula(texts[2], sequence);
                        for (int i = 0; i < sequence.initialTerms.length; i++)
                            sequence.initialTerms[i].setFormula(texts[3 + i], sequence);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    sequence.name = texts[0];
                    sequence.function = function;
                    return null;
                });
    }

    /**
     * Three fixed label keys, then one per initial term: order 2 gives nomCalcul, nomFonction,
     * nombreTermes, terme0, terme1.
     */
    private static String[] labels(int order) {
        String[] labels = {"nomCalcul", "nomFonction", "nombreTermes", "", "", ""};
        System.arraycopy(TERMS, 0, labels, 3, order);
        return java.util.Arrays.copyOf(labels, 3 + order);
    }

    /**
     * Starting texts follow the label order; a sequence with no function yet shows an empty
     * function field.
     */
    private static String[] texts(CSuiteRec sequence) {
        String[] texts = new String[3 + sequence.initialTerms.length];
        texts[0] = sequence.getName();
        texts[1] = sequence.function == null ? "" : sequence.function.getName();
        texts[2] = sequence.termCount.getExpression();
        for (int i = 0; i < sequence.initialTerms.length; i++)
            texts[3 + i] = sequence.initialTerms[i].getExpression();
        return texts;
    }
}
