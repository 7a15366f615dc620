/*
 * Lets the user choose a dynamic value, then asks for its new name in a one-field form that starts
 * with the current name and is checked by checkName. Only a confirmed form renames the value,
 * using the trimmed text, and records the step.
 */
package app.tool;

import app.dialogs.FormDialog;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Gives a value a new name; the formulas that name it follow.
 */
public class RenameCalculationTool extends ValueTool {

    public RenameCalculationTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        CValeurDynamique v = choose(CValeurDynamique.class, "menuRenommerCalcul");
        if (v != null) {
            FormDialog dlg = new FormDialog(frame, translate("menuRenommerCalcul"), new String[] {"nouveauNom"},
                    new String[] {v.getName()}, texts -> checkName(texts[0], v));
            dlg.setVisible(true);
            if (dlg.isConfirmed()) {
                v.setName(dlg.fields[0].getText().trim());
                done("chaineOutilRenomme");
            }
        }
        // The palette comes back whether a value was chosen, renamed or not.
        frame.restoreToolPalette();
    }
}
