package app.tool;

import dialogs.MacroDialog;
import taldalix.MainFrame;

public class MacroDialogTool extends AbstractTool {

	public MacroDialogTool(MainFrame frame) {
		super(frame, false);
	}

	@Override
	public void activate() {
		super.activate();
		// The work is done by MacroDialog, and the display is refreshed afterwards.
		MacroDialog dlg = new MacroDialog(frame);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		frame.refreshDisplay();
	}
}
