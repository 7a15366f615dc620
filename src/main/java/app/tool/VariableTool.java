/*
 * Creates a bounded variable through a form whose validator checks the name, parses the four
 * numbers and checks bounds, step and value before the form is accepted. On confirmation the
 * variable is built from those numbers and the first field, added to the figure, and its
 * description is shown in the status bar. The tool palette is restored in every case.
 */
package app.tool;

import app.dialogs.FormDialog;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * Makes a variable from its name, its bounds, its step and its value.
 */
public class VariableTool extends ValueTool {

    public VariableTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        // Filled by the validator and read after confirmation, in field order: min, max, step,
        // current value.
        double[] numbers = new double[4];
        FormDialog dlg = new FormDialog(frame, translate("menuCreerVariable"),
                new String[] {"nomVariable", "valeurMin", "valeurMax", "pas", "valeurActuelle"},
                new String[] {objects().nextName("t", false), "0", "10", "1", "0"}, texts -> {
                    String refusal = checkName(texts[0], null);
                    if (refusal != null)
                        return refusal;
                    try {
                        // texts[1..4] go to numbers[0..3]; one unparsable field refuses the whole
                        // form.
                        for (int i = 0; i < 4; i++)
                            numbers[i] = Double.parseDouble(texts[i + 1]);
                    } catch (NumberFormatException e) {
                        return translate("erreurNombre");
                    }
                    // The bounds must be strictly increasing and the step positive: min 0, max 10,
                    // step 1 passes, while min 5, max 5 is refused.
                    if (numbers[0] >= numbers[1] || numbers[2] <= 0)
                        return translate("erreurBornes");
                    // Both ends count as inside: with bounds 0 and 10, the values 0 and 10 pass
                    // and 10.5 is refused.
                    if (numbers[3] < numbers[0] || numbers[3] > numbers[1])
                        return translate("erreurValeurHorsBornes");
                    return null;
                });
        dlg.setVisible(true);
        if (dlg.isConfirmed()) {
            // The variable takes the numbers the validator left in the array, and the trimmed text
            // of the first field as its name.
            CVariableBornee v = new CVariableBornee(objects(), null, false, dlg.fields[0].getText().trim(), numbers[3],
                    numbers[0], numbers[1], numbers[2]);
            if (frame.tryAddElement(v))
                frame.getSelectedFrame().statusBar.showMessage(v.getDescription());
        }
        frame.restoreToolPalette();
    }
}
