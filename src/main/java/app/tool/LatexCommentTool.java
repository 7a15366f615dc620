/*
 * Places a LaTeX comment at the clicked point. onClick records the point in p before calling
 * complete, which reads it. A placeholder shows blinking at the point while a second object with
 * null text is edited in the dialog. Only that second object goes to tryAddElement, and the tool
 * then reactivates to place another comment.
 */
package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CLatex;
import objets.CListeObjets;
import app.dialogs.LatexTextDialog;

public class LatexCommentTool extends AbstractTool {
	
	Point p;

	public LatexCommentTool(MainFrame _mf) {
		super (_mf,true);
	}
	
	@Override
	public Cursor getCursor() {
		return MainFrame.cornerCursor;
	}
	
	@Override
	public void activate() {
		super.activate();
		frame.cursorState=frame.defaultCursorState;
		frame.setMessage(translate("commentaire1"));
	}
	
	@Override
	public void onClick(CElementGraphique ptr,Point where) {
		p=where;
		complete();
	}

	@Override
	public void complete() {
		DocumentView vue=frame.getSelectedFrame();
		int x=p.x;
		int y=p.y;
		CListeObjets liste=vue.objects;
		// Placeholder for the highlight: it is passed to the dialog, but tryAddElement is called
		// only on com.
		CLatex comment=new CLatex(liste,null,false,frame.currentColor(),x,y,0,0,
				false,null,(int) (13*MainFrame.scale),0,false,vue.document.font,"\\text{"+translate("ch80")+"}",0,0);
		addToMainList(comment);
		startBlinking();
		// Uses the frame's font size index instead of the scaled size 13 of the placeholder.
		CLatex com=new CLatex(liste,null,false,frame.currentColor(),x,y,0,0,
				false,null,frame.indexFontSizeDisplays,0,false,vue.document.font,null,0,0);
		frame.setMessage("");
		LatexTextDialog dlg=new LatexTextDialog(frame,com,false,comment);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			if (frame.tryAddElement (com)) {
				finishTool();
				vue.statusBar.showMessage(translate("chaineOutil140"));
				vue.refreshFigure();
			}
		}
		finishTool();
		activate();
		
	}

}
