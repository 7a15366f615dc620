package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 *
 * Commande de changement du style des points
 *
 */
public class ChangePointStyleAction extends ToolAction {
    public ChangePointStyleAction(MainFrame owner) {
        // No tool is attached, so the base handler only warns when no figure is open and restores
        // focus.
        super(owner, null, translate("menuchangerStylePoints"), null, null, null, false);
    }

    @Override
    public int getCommandId() {
        return 33042;
    }

    /**
     * Executed if the command is selected by the user.
     *
     * @param e the ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        DocumentView frame = owner.getSelectedFrame();
        // The selection is reset and the prompt shown only when a figure is open and its objects
        // accept this owner.
        if ((frame != null) && (frame.objects.canBeUsedBy(owner))) {
            frame.clearSelection();
            frame.statusBar.showMessage(translate("chaineOutil165"));
        }
    }

}
