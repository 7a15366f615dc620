package app.tool;

import app.dialogs.ComplexFunctionDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CFoncComplexeNVar;
import objets.CListeObjets;

/**
 * Outil de création des fonctions complexes de plusieurs variables.
 *
 */
public class ComplexFunctionTool extends AbstractTool {

	/** The number of variables of the functions made. */
	private final int variableCount;

	public ComplexFunctionTool(MainFrame frame) {
		this(frame, 3);
	}

	public ComplexFunctionTool(MainFrame frame, int variableCount1) {
		super(frame, false);
		variableCount = variableCount1;
	}
	
	@Override
	public void activate() {
		super.activate();
		DocumentView view = frame.getSelectedFrame();
		CListeObjets liste = view.objects;
		frame.setMessage("");
		// The function is created first and edited by the dialog; it joins the figure
		// only if confirmed and accepted by tryAddElement.
		CFoncComplexeNVar foncCpx = new CFoncComplexeNVar(liste, null, false, variableCount);
		ComplexFunctionDialog dlg = new ComplexFunctionDialog(frame, foncCpx, false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			if (frame.tryAddElement(foncCpx)) {
				view.statusBar.showMessage(translate("chaineOutil49"));
			}
		}
		// All the work happens in activate, so the palette is restored whatever the outcome.
		frame.restoreToolPalette();
	}

}
