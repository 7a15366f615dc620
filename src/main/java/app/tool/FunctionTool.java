/*
 * One dialog asks for the name, defaulting to the next free name from f, the variables, defaulting
 * to x, and the formula. The validator checks the name and the variable list, then parses the
 * formula and keeps the tree. On confirmation a CFoncNVar is made for several variables, or a
 * CFonc for one; it gets the parsed formula and is added to the figure.
 */
package app.tool;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CFonc;
import objets.CFoncNVar;
import objets.CNoeudCalcul;
import taldalix.MainFrame;

/**
 * Makes a real function from its name, the name of its variable and its formula.
 */
public class FunctionTool extends ValueTool {

    public FunctionTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        CNoeudCalcul[] formula = new CNoeudCalcul[1];
        FormDialog dlg = new FormDialog(frame, translate("menuCreerFonctionReelle"),
                new String[] {"nomFonction", "variableFonction", "formule"},
                new String[] {objects().nextName("f", false), "x", ""}, texts -> {
                    String refusal = checkName(texts[0], null);
                    // several variables, apart by commas, make a function of several variables
                    if (refusal == null && !texts[1].matches("\\p{L}[\\p{L}\\p{Nd}_]*( *, *\\p{L}[\\p{L}\\p{Nd}_]*)*"))
                        refusal = translate("erreurNomInvalide");
                    if (refusal != null)
                        return refusal;
                    try {
                        // The list is split at commas with any spaces around them, so "x , y"
                        // gives x and y, the names the formula may use.
                        formula[0] = CNoeudCalcul.parse(texts[2], objects(), null, texts[1].split(" *, *"), false);
                        return null;
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                });
        dlg.setVisible(true);
        if (dlg.isConfirmed()) {
            // Split again from the trimmed field, in the same way as in the validator; "t" gives
            // one variable and therefore a plain CFonc.
            String[] variables = dlg.fields[1].getText().trim().split(" *, *");
            CFonc f = variables.length > 1 ? new CFoncNVar(objects(), null, false, dlg.fields[0].getText().trim(), variables)
                    : new CFonc(objects(), null, false, dlg.fields[0].getText().trim(), variables[0]);
            f.formula = formula[0];
            if (frame.tryAddElement(f))
                frame.getSelectedFrame().statusBar.showMessage(f.getDescription());
        }
        frame.restoreToolPalette();
    }
}
