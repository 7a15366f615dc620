/*
 * Creates, through a dialog, an object for the abscissa of a frame's origin, or for its ordinate
 * when the flag is true. The two-argument constructor sets the flag after the one-argument one.
 * activate copies the flag into the new object before the dialog sees it. hasFigure requires at
 * least one object with flag 67108864L in the list.
 */
package app.tool;

import objets.CAbscisseOrigineRep;
import objets.CListeObjets;
import app.dialogs.OriginDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

public class OriginTool extends AbstractTool {
	

	public OriginTool(MainFrame _mf) {
		super (_mf,false);
	}

	/** True for the ordinate of the origin. */
	private boolean ordinate;

	public OriginTool(MainFrame _mf, boolean ordinate1) {
		this(_mf);
		ordinate = ordinate1;
	}

	@Override
	public void activate() {
		super.activate();
		DocumentView vue=frame.getSelectedFrame();
		CAbscisseOrigineRep origin = new CAbscisseOrigineRep (frame.getSelectedFrame().objects,null,false,"",null);
		origin.ordinate = ordinate;
		OriginDialog dlg = new OriginDialog(frame,origin,false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if ((dlg.isConfirmed()) && (frame.tryAddElement(origin))) {	
			vue.statusBar.showMessage(translate("chaineOutil151"));
		}
		frame.restoreToolPalette();
	}
	
	@Override
	public boolean hasFigure() {
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		return (liste.countWithFlag(67108864L)>0);
	}
	
	@Override
	public String getStatusText() {
		return translate("messagePasDeRepere");
	}

}
