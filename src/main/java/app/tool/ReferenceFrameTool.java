/*
 * Sets up a graduated reference frame through a modal dialog as soon as the tool is activated. It
 * records an undo entry only if the dialog is confirmed, then returns to the tool palette.
 */
package app.tool;

import app.dialogs.GraduationDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Cette classe gère la création d'un repère
 */
public class ReferenceFrameTool extends AbstractTool {

    public ReferenceFrameTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    public void activate() {
        super.activate();
        DocumentView view = frame.getSelectedFrame();
        GraduationDialog graduationDialog = createDialog();
        graduationDialog.setLocationRelativeTo(frame);
        graduationDialog.setVisible(true);
        if (graduationDialog.isConfirmed())
            view.history
                    .record(
                            translate("chaineOutil154"));
        frame.restoreToolPalette();
    }

    /**
     * Overridable factory that activate uses to open the graduation dialog.
     */
    protected GraduationDialog createDialog() {
        return new GraduationDialog(frame, false);
    }

    // Vérifie l'existence d'un repère
    @Override
    public boolean hasFigure() {
        if (frame.getSelectedFrame().objects.countWithFlag(
                67108864L) > 0) return true;
        return false;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeRepere");
    }

}
