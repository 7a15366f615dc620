/*
 * Builds a FormDialog that picks the two objects an equivalence test compares. The check callback
 * checks the name, then finds both names among the objects placed before the test. It then
 * requires the two to take the same number of arguments, and assigns the name and both objects
 * only when every check passes.
 */
package app.dialogs;

import objets.CCalcul;
import objets.CElementBase;
import objets.CFonc;
import objets.CFoncComplexeNVar;
import objets.CListeObjets;
import objets.CTestEquivalence;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Asks the name of an equivalence test and the two calculations, or the two real functions, whose
 * formulas it compares.
 */
public class EquivalenceDialog extends FormDialog {

    /**
     * @param modifying true to start from what the test holds
     */
    public EquivalenceDialog(MainFrame frame, CTestEquivalence test, boolean modifying) {
        // When not modifying, both formula fields start empty rather than from the test's current
        // objects.
        super(frame, translate("menuCreerTestEquivalence"), new String[] {"nomCalcul", "premiereFormule",
                "secondeFormule"}, new String[] {test.getName(), modifying ? test.first.getName() : "",
                modifying ? test.second.getName() : ""}, texts -> {
                    CListeObjets liste = test.listeObjets;
                    String refusal = liste.checkValueName(test, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    CValeurDynamique[] chosen = new CValeurDynamique[2];
                    // Only calculations and non-complex functions placed before the test qualify.
                    // A later match with the same name replaces an earlier one, and one object may
                    // fill both slots.
                    for (int i = 0; i < liste.size() && liste.get(i) != test; i++) {
                        CElementBase e = liste.get(i);
                        for (int k = 0; k < 2; k++)
                            if ((e instanceof CCalcul || e instanceof CFonc && !(e instanceof CFoncComplexeNVar))
                                    && e.getName().equals(texts[1 + k]))
                                chosen[k] = (CValeurDynamique) e;
                    }
                    for (int k = 0; k < 2; k++)
                        if (chosen[k] == null)
                            return translate("erreurNomInconnu") + " : " + texts[1 + k];
                    // A calculation counts as taking 0 arguments. For example, a calculation
                    // against a one-variable function gives 0 against 1, which is refused.
                    if ((chosen[0] instanceof CFonc ? ((CFonc) chosen[0]).variables.length : 0)
                            != (chosen[1] instanceof CFonc ? ((CFonc) chosen[1]).variables.length : 0))
                        return translate("erreurNombreArguments");
                    // Reached only after both names resolved and the counts agreed.
                    test.name = texts[0];
                    test.first = chosen[0];
                    test.second = chosen[1];
                    return null;
                });
    }
}
