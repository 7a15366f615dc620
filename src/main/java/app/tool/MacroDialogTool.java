/*
 * Shows MacroEditDialog on activation and refreshes the display once setVisible returns.
 */
package app.tool;

import app.dialogs.MacroEditDialog;
import taldalix.MainFrame;

public class MacroDialogTool extends AbstractTool {

	public MacroDialogTool(MainFrame frame) {
		super(frame, false);
	}

	@Override
	public void activate() {
		super.activate();
		MacroEditDialog dlg = new MacroEditDialog(frame);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		frame.refreshDisplay();
	}
}
