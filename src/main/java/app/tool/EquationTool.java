/*
 * Builds an equation-solution object from a dialog on activation, passing it three associated
 * values that start at 0.0 and an empty name. The object joins the figure only when the dialog is
 * confirmed and tryAddElement accepts it.
 */
package app.tool;

import objets.CListeObjets;
import objets.CSolutionEquation;
import objets.CValeurAssocieeAVariable;
import taldalix.DocumentView;
import taldalix.MainFrame;
import app.dialogs.EquationDialog;

public class EquationTool extends AbstractTool {
	

	public EquationTool(MainFrame mf) {
		super (mf,false);
	}

	@Override
	public void activate() {
		super.activate();
		DocumentView vue=frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		CValeurAssocieeAVariable x0 = new CValeurAssocieeAVariable (liste,0.0);
		CValeurAssocieeAVariable y0 = new CValeurAssocieeAVariable (liste,0.0);
		CValeurAssocieeAVariable hv = new CValeurAssocieeAVariable (liste,0.0);
		CSolutionEquation eq = new CSolutionEquation (liste,null,false,"",x0,y0,hv);
		EquationDialog dlg = new EquationDialog(frame,eq,false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		// On cancel the object is simply dropped, and the palette is restored either way.
		if (dlg.isConfirmed() && frame.tryAddElement(eq)) {
			vue.statusBar.showMessage(translate("chaineOutil79"));
		}
		frame.restoreToolPalette();
	}

}
