/*
 * Lets the user choose a dynamic value and warns about any value without an editable formula. For
 * an editable value it opens a dialog prefilled with the current formula; the validator parses the
 * new text against the figure, with v as the value being edited. On confirmation the parsed tree
 * replaces the old formula and the change is recorded.
 */
package app.tool;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CCalcul;
import objets.CCalculComplexe;
import objets.CFonc;
import objets.CNoeudCalcul;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Edits the formula of a calculation or of a function. The new formula may only name the values
 * that stand before it in the figure.
 */
public class FormulaEditorTool extends ValueTool {

    public FormulaEditorTool(MainFrame frame) {
        super(frame);
    }

    /**
     * The text of the formula of the value.
     */
    private static String formulaOf(CValeurDynamique v) {
        // Real and complex calculations give their stored expression text. Any other value is cast
        // to CFonc and its formula tree is printed, so callers pass only these three kinds.
        if (v instanceof CCalcul)
            return ((CCalcul) v).formula.getExpression();
        if (v instanceof CCalculComplexe)
            return ((CCalculComplexe) v).formula.getExpression();
        return ((CFonc) v).formula.toString();
    }

    @Override
    public void activate() {
        super.activate();
        CValeurDynamique v = choose(CValeurDynamique.class, "editeurFormuleDlg1");
        // Editable values are real calculations, values whose class is exactly CCalculComplexe
        // (not a subclass), and functions other than derivatives and partial derivatives.
        if (v != null && !(v instanceof CCalcul || v.getClass() == CCalculComplexe.class
                || v instanceof CFonc && !(v instanceof objets.CDerivee || v instanceof objets.CDeriveePartielle)))
            frame.showWarning(translate("messagePasDeFormule"));
        else if (v != null) {
            CNoeudCalcul[] formula = new CNoeudCalcul[1];
            FormDialog dlg = new FormDialog(frame, translate("editeurFormuleDlg1") + " " + v.getName(),
                    new String[] {"formule"}, new String[] {formulaOf(v)}, texts -> {
                        try {
                            // Function variables are passed so the formula may name them. The last
                            // argument asks for complex parsing for complex calculations and
                            // complex functions of several variables. The message of a parse error
                            // becomes the dialog's refusal.
                            formula[0] = CNoeudCalcul.parse(texts[0], objects(), v,
                                    (v instanceof CFonc) ? ((CFonc) v).variables : null,
                                    v instanceof CCalculComplexe || v instanceof objets.CFoncComplexeNVar);
                            return null;
                        } catch (EvaluationException e) {
                            return e.getMessage();
                        }
                    });
            dlg.setVisible(true);
            if (dlg.isConfirmed()) {
                // formula[0] holds the tree from the last accepted validation, which is the
                // confirmed text. Calculations keep this tree as the value of their formula, while
                // functions take it as their formula directly.
                if (v instanceof CCalcul)
                    ((CCalcul) v).formula.value = formula[0];
                else if (v instanceof CCalculComplexe)
                    ((CCalculComplexe) v).formula.value = formula[0];
                else
                    ((CFonc) v).formula = formula[0];
                done("chaineOutilFormule");
            }
        }
        frame.restoreToolPalette();
    }
}
