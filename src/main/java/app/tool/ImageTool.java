/*
 * Places an image at the clicked position. A placeholder comment with the text ch80 is marked
 * there while ImageDialog edits a new CImage at the same coordinates. On confirm the image goes
 * through tryAddElement. finishTool runs in both branches, so the marks are cleared whatever the
 * user chooses.
 */
package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import dialogs.ImageDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CCommentaire;
import objets.CElementGraphique;
import objets.CImage;
import objets.CListeObjets;

/**
 * Cet outil permet de placer par un clic une image définie dans ImageDialog
 *
 */
public class ImageTool extends AbstractTool {

	public ImageTool(MainFrame frame) {
		super(frame, true);
	}

	@Override
	public Cursor getCursor() {
		return MainFrame.cornerCursor;
	}
	
	@Override
	public void activate() {
		super.activate();
		frame.cursorState = frame.defaultCursorState;
		frame.setMessage(translate("image1"));
	}

	@Override
	public void onClick(CElementGraphique element, Point position) {
		int x, y;
		x = position.x;
		y = position.y;
		DocumentView f = frame.getSelectedFrame();
		CListeObjets ls = f.objects;
		// The placeholder's font size is 18 times MainFrame.scale; it is only marked and blinking,
		// never passed to tryAddElement.
		CCommentaire comment = new CCommentaire(ls, null, false, frame.currentColor(), x,
				y, 0.0, 0.0, false, null, (int) (18.0 * MainFrame.scale), 0,
				false, f.document.font, translate("ch80"), 0, 0);
		addToMainList(comment);
		startBlinking();
		CImage image = new CImage(ls, null, false, frame.currentColor(), x, y, 0.0, 0.0, false, null, 2, 0, 
				false, f.document.font, (byte) 0, null, 0, 0); 
		frame.setMessage(""); // Le message est effacé pendant l'affichage de la boîte de dialogue
		ImageDialog imageDlg = new ImageDialog(frame, image, false);
		imageDlg.setLocationRelativeTo(frame);
		imageDlg.setVisible(true);
		if (imageDlg.isConfirmed()) {
			// Runs before the add, so the placeholder marks are gone when the image is inserted.
			finishTool();
			if (frame.tryAddElement(image)) {
		   		frame.getSelectedFrame().hintBar.setText(translate("chaineOutil92"));
				frame.getSelectedFrame().markModified();
			}
			frame.refreshDisplay();
		} else {
			finishTool();
			frame.refreshDisplay();
		}
	}

}
