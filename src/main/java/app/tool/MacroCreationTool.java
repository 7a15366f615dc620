/*
 * Creates a CMacroDecrementationVariable where the user clicks. activate turns the pick tool into
 * an unfiltered picker whose clicks reach onClick. onClick marks the spot with a blinking
 * placeholder comment, builds the variable at the same coordinates and opens MacroVariableDialog
 * on it. Only a confirmed dialog leads to tryAddElement; either way the tool finishes and the
 * palette is restored, so one click makes at most one variable.
 */
package app.tool;

import app.dialogs.MacroVariableDialog;

import java.awt.Cursor;
import java.awt.Point;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CCommentaire;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacroDecrementationVariable;

public class MacroCreationTool extends AbstractTool {
	
	public MacroCreationTool(MainFrame fr) {
		super(fr, true);
	}
	
	@Override
	public Cursor getCursor() {
		return MainFrame.cornerCursor;
	}
	
	@Override
	public void activate() {
		super.activate();
		// The pick tool, with no object type, hands each click to this tool's onClick, at the
		// place clicked.
		frame.pointSelectTool.setFilter(0);
		frame.currentTool = frame.pointSelectTool;
		frame.setMessage(translate("macro1"));
	}
		
	@Override
	public void onClick(CElementGraphique element, Point pt) {
		int x = pt.x;
		int y = pt.y;
		DocumentView view = frame.getSelectedFrame();
		CListeObjets liste = view.objects;
		// The placeholder comment only marks the clicked place while the dialog is open; it goes
		// into the main list for blinking, not into the figure.
		CCommentaire comment = new CCommentaire(liste, null, false, frame.currentColor(), x, y, 0d, 0d, false, null,
				(int) (13*MainFrame.scale),
				0, false, null, translate("ch80"), 0, 0);		
		comment.fontStyle = frame.fontStyle;
		addToMainList(comment);
		startBlinking();
		// Font size doubles on high-resolution screens, 26 against 13.
		CMacroDecrementationVariable var = new CMacroDecrementationVariable(liste, null, false, frame.currentColor(), x, y, 0d, 0d, false, null,
				MainFrame.isHighRes ? 26 : 13, 2, false, null, "", "", null, 0, 0);				
		frame.setMessage("");
		MacroVariableDialog dlg = new MacroVariableDialog(frame, var, false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			finishTool();
			if (frame.tryAddElement(var)) {
				view.statusBar.showMessage(translate("chaineOutil91"));
				view.refreshView();
			}
			frame.restoreToolPalette();
		} else {
			finishTool();
			frame.restoreToolPalette();
		}
	}
	
	@Override
	public boolean hasFigure() {
		// Enabled only when the figure has a variable.
		return frame.getSelectedFrame().objects.countWithFlag(1L << 56) != 0;
	}

	@Override
	public String getStatusText() {
		return translate("messagePasDeVariable");
	}

}
