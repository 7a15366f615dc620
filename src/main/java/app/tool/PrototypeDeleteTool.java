/*
 * Deletes a prototype chosen in MacroChoiceDialog. After a second confirmation it is removed from
 * the document's prototype list and its instances are removed from the figure. Every path ends by
 * restoring the tool palette.
 */
package app.tool;

import app.dialogs.MacroChoiceDialog;
import taldalix.MainFrame;
import objets.CPrototype;

/**
 * Outil de suppression d'un prototype
 *
 */
public class PrototypeDeleteTool extends AbstractTool {

	CPrototype prototype;
	
	public PrototypeDeleteTool(MainFrame frame) {
		super(frame, false);
	}
	
	@Override
	public void activate() {
		super.activate();
		if (!askDelete()) {
			frame.restoreToolPalette();
			return;
		}
		if (frame.confirm(translate("ch152"))) {
			frame.getSelectedFrame().document.prototypeList.remove(prototype);
			frame.getSelectedFrame().objects.removeInstances(prototype);
			frame.refreshDisplay();
		}
		frame.restoreToolPalette();
	}

	/**
	 * Stores the choice in prototype only when confirmed; on cancel the field keeps its previous
	 * value and activate returns early.
	 */
	protected boolean askDelete() {
		MacroChoiceDialog dlg = new MacroChoiceDialog(frame, translate("btnSupprimer"), translate("choixPrototypeFigureDlg5"));
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed())
			prototype = dlg.selected;
		return dlg.isConfirmed();
	}
		
	@Override
	public boolean hasFigure() {
		if (frame.getSelectedFrame().document.prototypeList.size() == 0)
			return false;
		return true;
	}

	@Override
	public String getStatusText() {
		return translate("messagePasDeConstruction");
	}

}
