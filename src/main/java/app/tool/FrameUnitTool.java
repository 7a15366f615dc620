/*
 * Picks one frame, then create asks for a value name checked by checkValueName, whose message key
 * is translated before it is shown. Confirmation gives a CUniteRepere on the picked frame for the
 * chosen axis; cancellation returns null.
 */
package app.tool;

import app.dialogs.FormDialog;
import objets.CElementBase;
import objets.CRepere;
import objets.CUniteRepere;
import taldalix.MainFrame;

/**
 * Makes the unit of the frame clicked on its x-axis or on its y-axis, named in a dialog.
 */
public class FrameUnitTool extends PickingTool {

    /**
     * True for the unit on the y-axis and false for the x-axis; the flag also chooses the dialog
     * title.
     */
    private final boolean yAxis;

    public FrameUnitTool(MainFrame frame, boolean yAxis1) {
        super(frame, new long[] {67108864L}, new String[] {"cliquerRepere"});
        yAxis = yAxis1;
        needsFrame = true;
    }

    @Override
    protected CElementBase create() {
        FormDialog dlg = new FormDialog(frame, translate(yAxis ? "menuUnitey" : "menuUnitex"), new String[] {"nomCalcul"},
                new String[] {""}, texts -> {
                    String refusal = objects().checkValueName(null, texts[0]);
                    return refusal == null ? null : translate(refusal);
                });
        dlg.setVisible(true);
        return dlg.isConfirmed() ? new CUniteRepere(objects(), dlg.fields[0].getText().trim(), (CRepere) picked.get(0), yAxis)
                : null;
    }
}
