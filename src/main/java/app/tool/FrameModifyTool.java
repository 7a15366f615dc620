/*
 * Opens the frame modification dialog over the main window. After it closes, the tool records a
 * history step without a label and puts the tool palette back.
 */
package app.tool;

import app.dialogs.RepereModifyDialog;
import taldalix.MainFrame;

/**
 * Lists the frames of the figure, to modify the one chosen.
 */
public class FrameModifyTool extends AbstractTool {

    public FrameModifyTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public void activate() {
        super.activate();
        RepereModifyDialog dlg = new RepereModifyDialog(frame, 0);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        frame.getSelectedFrame().history.record(null);
        frame.restoreToolPalette();
    }

    @Override
    public boolean hasFigure() {
        // The tool is available only when the figure holds at least one object matching flag
        // 67108864L, the same mask FrameUnitTool picks and casts to CRepere. Otherwise the status
        // text says there is no frame.
        return frame.getSelectedFrame().objects.countWithFlag(67108864L) > 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeRepere");
    }
}
