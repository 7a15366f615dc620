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
		frame.cursorState = frame.defaultCursorState;
		frame.cursorState.setAcceptedTypes(ObjectClickTool.GRAPHIC_OBJECTS);
		frame.setMessage(translate("masquerObjet1")); //$NON-NLS-1$
	}

	@Override
	public Cursor getCursor() {
		return MainFrame.eraserCursor;
	}

	@Override
	public void onClick(CElementGraphique elt, Point pos) {
		if (elt == null)
			return;
		// A single click ends the tool, so one object is handled per activation.
		elt.masked = true;
		elt.refresh();
		DocumentView f = frame.getSelectedFrame();
		f.hintBar.setText(translate("chaineOutil68")); //$NON-NLS-1$
		f.history.record(null);
		frame.restoreToolPalette();
		return;
	}
}
