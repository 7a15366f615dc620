package app.tool;

import dialogs.SequenceDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CSuiteRec;
import objets.CValeurAssocieeAVariable;

public class FunctionDialogTool extends AbstractTool {

	/** The number of initial terms of the sequences made, and of variables of their function. */
	private final int order;

	public FunctionDialogTool(MainFrame frame) {
		this(frame, 1);
	}

	public FunctionDialogTool(MainFrame frame, int order1) {
		super(frame, false);
		order = order1;
	}

	@Override
	public void activate() {
		super.activate();
		DocumentView f = frame.getSelectedFrame();
		CListeObjets liste = f.objects;
		frame.setMessage(""); //$NON-NLS-1$
		// The sequence starts with the values 10.0 and 0.0, which the dialog edits.
		CSuiteRec fonctionRec = new CSuiteRec(frame.getSelectedFrame().objects,
				new CValeurAssocieeAVariable(liste, 10.0), new CValeurAssocieeAVariable(liste, 0.0));
		fonctionRec.initialTerms = java.util.Arrays.copyOf(fonctionRec.initialTerms, order);
		for (int i = 1; i < order; i++)
			fonctionRec.initialTerms[i] = new CValeurAssocieeAVariable(liste, 0.0);
		SequenceDialog fonctionDlg = new SequenceDialog(frame, fonctionRec, false);
		fonctionDlg.setLocationRelativeTo(frame);
		fonctionDlg.setVisible(true);
		// Nothing is added when the dialog is cancelled. The display is refreshed either way.
		if (fonctionDlg.isConfirmed())
			if (frame.tryAddElement(fonctionRec))
				f.hintBar.setText(translate("chaineOutil73")); //$NON-NLS-1$
		frame.refreshDisplay();
	}
	
	/**
	 * L'outil n'est disponible que si la figure contient un objet du type requis.
	 * Si non, il faut prévenir l'utilisateur et ne pas traiter l'outil
	 */
	@Override
	public boolean hasFigure() {
		// The tool is offered only when the figure has a real function of as many variables as the
		// sequence has initial terms. Otherwise getStatusText gives the reason.
		if (objets.CFonc.countReal(frame.getSelectedFrame().objects, order) == 0) 
			return false;
		else return true;
	}

	/**
	 * Renvoie le status de l'outil quand il n'est pas actif
	 */
	@Override
	public String getStatusText() {
		return translate("messagePasDeFonction");
	}
}
