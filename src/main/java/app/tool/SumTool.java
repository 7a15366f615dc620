/*
 * Creates a sum object through a dialog on activation, starting from two associated values of 0.0.
 * It is added only when the dialog is confirmed and tryAddElement accepts it, and the palette is
 * restored either way. hasFigure offers the tool only when some object carries flag bit 56.
 */
package app.tool;

import objets.CListeObjets;
import objets.CSomme;
import objets.CValeurAssocieeAVariable;
import app.dialogs.SumDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

public class SumTool extends AbstractTool {
	

	public SumTool(MainFrame _mf) {
		super (_mf,false);
	}

	@Override
	public void activate() {
		super.activate();
		DocumentView vue=frame.getSelectedFrame();
		CListeObjets liste=vue.objects;
		frame.setMessage("");
        CSomme som = new CSomme (liste,null,false,"",null,null,new CValeurAssocieeAVariable (liste,0.0),
        		new CValeurAssocieeAVariable (liste,0.0));
		SumDialog dlg = new SumDialog(frame,som,false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if ((dlg.isConfirmed()) && (frame.tryAddElement(som))) {
			vue.statusBar.showMessage(translate("chaineOutil87"));
		}
		frame.restoreToolPalette();
	}
	
	@Override
	public boolean hasFigure() {
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		// The long shift 1L << 56 reaches bit 56, which an int shift could not.
		return (liste.countWithFlag(1L << 56)!=0);
	}
	
	@Override
	public String getStatusText() {
		return translate("messagePasDeVariable");
	}

}
