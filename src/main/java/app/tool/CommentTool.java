/*
 * Places a text comment where the user clicks. onClick stores the point and runs complete.
 * complete shows a blinking placeholder comment there and opens CommentDialog on a second, empty
 * comment at the same place. It adds that second comment to the figure only if the dialog is
 * confirmed and tryAddElement accepts it, then calls activate again so the tool is ready for the
 * next click.
 */
package app.tool;

import app.dialogs.CommentDialog;

import java.awt.Cursor;
import java.awt.Point;

import taldalix.MainFrame;
import objets.CCommentaire;
import objets.CElementGraphique;
import objets.CListeObjets;

public class CommentTool extends AbstractTool {
	
	/**
	 * Set only by onClick and read by complete, so complete must not run before a click.
	 */
	Point clickPoint;

	public CommentTool(MainFrame fr) {
		super(fr, true);
	}
	
	@Override
	public Cursor getCursor() {
		return MainFrame.cornerCursor;
	}
	
	@Override
	public void activate() {
		super.activate();
		frame.currentTool = frame.commentTool;
		frame.setMessage(translate("commentaire1"));
	}

	@Override
	public void onClick(CElementGraphique element, Point pt) {
		clickPoint = pt;
		complete();
	}
	
	@Override
	public void complete() {
		int x = clickPoint.x;
		int y = clickPoint.y;
		CListeObjets liste = frame.getSelectedFrame().objects;
		CCommentaire comment = new CCommentaire(liste, null, false, frame.currentColor(), x, y, 0d, 0d, false, null,
				(int) (13*MainFrame.scale),
				0, false, frame.getSelectedFrame().document.font, translate("ch80"), 0, 0);		
		addToMainList(comment);
		startBlinking();
		CCommentaire newComment = new CCommentaire(liste, null, false, frame.currentColor(), x, y, 0d, 0d, false, null,
				frame.indexFontSizeDisplays, 0, false, frame.getSelectedFrame().document.font, null, 0, 0);
		
		frame.setMessage("");
		CommentDialog dlg = new CommentDialog(frame, newComment, false, comment);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			if (frame.tryAddElement(newComment)) {
				finishTool();
				frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil54"));
				frame.getSelectedFrame().refreshFigure();
			}
		}
		finishTool();
		activate();
	}
}
