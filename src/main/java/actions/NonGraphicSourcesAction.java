/*
 * Menu action that opens the dialog for building a construction from non-graphic sources, as
 * command id 33173.
 */
package actions;

import app.dialogs.MacroCreationDialog;
import taldalix.MainFrame;

import java.awt.event.ActionEvent;

public class NonGraphicSourcesAction extends ToolAction {

	public NonGraphicSourcesAction(MainFrame parent) {
		super(parent, null, translate("menuConstructionSourcesNonGraphiques"), null, null, null, false);
	}

	/**
	 * Ouvre la boîte de dialogue de construction à partir de sources non graphiques.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// With no figure selected it warns, restores the tool palette and leaves the current
		// command unchanged.
		if (owner.getSelectedFrame() == null) {
			owner.showWarning(translate("messageOutilPasDisponible"));
			owner.restoreToolPalette();
			return;
		}
		owner.restoreToolPalette();
		MacroCreationDialog dialog = new MacroCreationDialog(owner);
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
		// The action becomes the frame's current command only after the dialog's setVisible call
		// returns.
		owner.currentCommand = this;
	}

	 @Override
	    public int getCommandId() {
	        return 33173;
	    }
}
