/*
 * Lets the user pick one of the document's prototypes and opens an edit dialog on it. activate
 * first runs the choice dialog, which stores the pick in the prototype field, and only on
 * confirmation opens the editor with that prototype. The palette is restored on both paths.
 * hasFigure offers the tool only when the document's prototype list is not empty.
 */
package app.tool;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CMathGrafDoc;
import objets.CPrototype;
import app.dialogs.PrototypeEditDialog;
import app.dialogs.MacroChoiceDialog;

public class EditPrototypeTool extends AbstractTool {
	
	/**
	 * Set only by a confirmed choice, so a cancel leaves the earlier value in place; activate then
	 * returns before the editor opens.
	 */
	CPrototype prototype;

	public EditPrototypeTool(MainFrame _mf) {
		super (_mf,false);
	}
	
	@Override
	public void activate() {
		super.activate();
		boolean ok = showPrototypeDialog();
		if (!ok) {
			frame.restoreToolPalette();
			return;
		}
		PrototypeEditDialog editDialog=new PrototypeEditDialog(frame,prototype,true);
		editDialog.setLocationRelativeTo(frame);
		editDialog.setVisible(true);
		frame.restoreToolPalette();
	}
	
	/** Boite de dialogue pour le choix du prototype */
	protected boolean showPrototypeDialog() {
		MacroChoiceDialog dlg = new MacroChoiceDialog (frame,translate("btnModifier"),translate("choixPrototypeFigureDlg4"));
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		// prototype is overwritten only on validation. The return value mirrors isConfirmed.
		if (dlg.isConfirmed())
			prototype = dlg.selected;
		return dlg.isConfirmed();
	}
	
	/** L'outil requiert la présence d'une figure */
	@Override
	public boolean hasFigure() {
		DocumentView vue = frame.getSelectedFrame();
		CMathGrafDoc mgdoc = vue.document;
		if (mgdoc.prototypeList.size()==0) return false;
		return true;
	}
	
	@Override
	public String getStatusText() {
		return translate("messagePasDeConstruction");
	}

}
