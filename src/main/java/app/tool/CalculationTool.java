/*
 * Runs as soon as the tool is chosen. A form asks for a name and a formula and checks both. On OK,
 * the parsed formula becomes a real or a complex calculation that is added to the figure, and its
 * description is shown if the addition succeeds. The palette is restored whether or not the form
 * was confirmed, so each activation makes at most one calculation.
 */
package app.tool;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CCalcul;
import objets.CCalculComplexe;
import objets.CNoeudCalcul;
import objets.CValeurAssocieeComp;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Makes a real or a complex calculation from the name and the formula the user types.
 */
public class CalculationTool extends ValueTool {

    private final boolean complex;

    public CalculationTool(MainFrame frame, boolean complex1) {
        super(frame);
        complex = complex1;
    }

    @Override
    public void activate() {
        super.activate();
        // A one-slot array lets the lambda pass out the tree it parsed; it keeps the last formula
        // that parsed without error.
        CNoeudCalcul[] formula = new CNoeudCalcul[1];
        FormDialog dlg = new FormDialog(frame, translate(complex ? "menuCreerCalculComplexe" : "menuCreerCalcul"),
                new String[] {"nomCalcul", "formule"}, new String[] {"", ""}, texts -> {
                    // The name is checked first, so a bad name is reported even when the formula
                    // is also wrong.
                    String refusal = checkName(texts[0], null);
                    if (refusal != null)
                        return refusal;
                    try {
                        // Parses in complex mode for a complex tool; the tree is kept so the
                        // formula is not parsed again below.
                        formula[0] = CNoeudCalcul.parse(texts[1], objects(), null, null, complex);
                        return null;
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                });
        dlg.setVisible(true);
        if (dlg.isConfirmed()) {
            String name = dlg.fields[0].getText().trim();
            CValeurDynamique calculation;
            if (complex) {
                CValeurAssocieeComp value = new CValeurAssocieeComp(objects());
                value.value = formula[0];
                calculation = new CCalculComplexe(objects(), null, false, name, value);
            } else
                calculation = new CCalcul(objects(), null, false, name, Double.NaN, formula[0]);
            if (frame.tryAddElement(calculation))
                frame.getSelectedFrame().statusBar.showMessage(calculation.getDescription());
        }
        frame.restoreToolPalette();
    }
}
