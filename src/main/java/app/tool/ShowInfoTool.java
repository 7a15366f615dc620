/*
 * Opens InfoDialog and then restores the tool palette; hasFigure enables the tool only when some
 * object carries a flag in its mask.
 */
package app.tool;

import app.dialogs.InfoDialog;
import taldalix.MainFrame;

public class ShowInfoTool extends AbstractTool {

	public ShowInfoTool(MainFrame frame) {
		super(frame, false);
	}

	@Override
	public void activate() {
		super.activate();
		InfoDialog dlg = new InfoDialog(frame, 0);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		frame.restoreToolPalette();
	}

	@Override
	public boolean hasFigure() {
		return frame.getSelectedFrame().objects.countWithFlag(562949886287867L) != 0;
	}
		
}
