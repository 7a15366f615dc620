/*
 * Opens the clicked object's own editing dialog; apply returns the modified message on
 * confirmation and null otherwise.
 */
package app.tool;

import app.dialogs.BaseDialog;
import objets.CElementGraphique;
import taldalix.MainFrame;

/**
 * Opens the dialog that modifies the object clicked, when it has one.
 */
public class ModifyTool extends ObjectClickTool {

    public ModifyTool(MainFrame frame) {
        super(frame, GRAPHIC_OBJECTS, "modifier1");
    }

    @Override
    protected String apply(CElementGraphique element) {
        BaseDialog dlg = element.createDialog(frame);
        // Objects that have no dialog only get a status-bar message.
        if (dlg == null) {
            frame.getSelectedFrame().statusBar.showMessage(translate("pasDeModification"));
            return null;
        }
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        return dlg.isConfirmed() ? translate("chaineOutilModifie") : null;
    }
}
