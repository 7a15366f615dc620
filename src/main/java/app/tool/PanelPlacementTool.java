/*
 * Shows ProtocolDialog pinned to the top-right corner of the main frame, then repaints the drawing
 * panel.
 */
package app.tool;

import java.awt.Insets;
import java.awt.Point;

import app.dialogs.ProtocolDialog;
import taldalix.MainFrame;

/**
 * Outil permettant de positionner le panneau contenant des options modificatrices
 */
public class PanelPlacementTool extends AbstractTool {

	public PanelPlacementTool(MainFrame frame) {
		super(frame, true);
	}
	
	@Override
	public void activate() {
		super.activate();
		ProtocolDialog dlg = new ProtocolDialog(frame);
		dlg.setLocationRelativeTo(frame);
		Point pt = frame.getLocationOnScreen();
		int w = frame.getWidth();
		int y = frame.desktop.getLocationOnScreen().y;
		Insets ins = dlg.getInsets();
		// Aligns the dialog with the frame's right edge: with the frame at x 100, width 1200, a
		// 300-wide dialog and a left inset of 8, x is 992.
		dlg.setLocation(pt.x - ins.left + w - dlg.getWidth(),
				y + ins.bottom);
		dlg.setVisible(true);
		frame.getSelectedFrame().panel.repaint();
	}
}
