package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CElementGraphique;

/**
 * Cet outil masque, par un clic, un objet
 *
 */
public class HideTool extends AbstractTool {
	CElementGraphique target;

	public HideTool(MainFrame frame) {
		super(frame, false);
	}

	@Override
	public void activate() {
		super.activate();
		frame.selectionFilter = frame.objectFilter;
		frame.selectionFilter.setMask(8781060636671L);
		frame.setMessage(translate("masquerObjet1")); //$NON-NLS-1$
	}

	@Override
	public Cursor getCursor() {
		return MainFrame.eraserCursor;
	}

	@Override
	public void onClick(CElementGraphique elt, Point pos) {
		// A single click ends the tool through resetTool, so one object is handled per activation.
		elt.refreshShape();
		DocumentView f = frame.getSelectedFrame();
		f.hintBar.setText(translate("chaineOutil68")); //$NON-NLS-1$
		f.resetTool();
		return;
	}
}
