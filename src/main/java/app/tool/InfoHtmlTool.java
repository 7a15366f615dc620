/*
 * Shows an information dialog for a graphic object clicked in the figure. activate limits clicks
 * to graphic objects. onClick stores the object, highlights it through the main list and blinking,
 * and calls complete, which opens the dialog on it, finishes the tool and restores the palette.
 */
package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import objets.CElementGraphique;
import taldalix.MainFrame;
import app.dialogs.BaseDialog;
import app.dialogs.InfoHtmlDialog;

public class InfoHtmlTool extends AbstractTool {
	
	private CElementGraphique clickedElement;
	public CElementGraphique element;
	

	public InfoHtmlTool(MainFrame _mf) {
		super (_mf,true);
	}
	
	@Override
	public Cursor getCursor() {
		return MainFrame.infoCursor;
	}
	
	@Override
	public void activate() {
		super.activate();
		frame.cursorState = frame.defaultCursorState;
		frame.cursorState.setAcceptedTypes(ObjectClickTool.GRAPHIC_OBJECTS);
		frame.setMessage(translate("infoHTML1"));
	}
	
	@Override
	public void onClick(CElementGraphique ptr,Point p) {
		// A click on no accepted object only repeats the prompt, and the tool keeps waiting.
		if (ptr == null) {
			frame.getSelectedFrame().statusBar.showMessage(translate("infoHTML1"));
			return;
		}
		this.clickedElement=ptr;
		addToMainList(ptr);
		frame.getSelectedFrame().refreshFigure();
		startBlinking();
		complete();
	}
	
	@Override
	public void complete() {
		BaseDialog dlg = new InfoHtmlDialog(frame,clickedElement);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		finishTool();
		frame.restoreToolPalette();
	}


}
