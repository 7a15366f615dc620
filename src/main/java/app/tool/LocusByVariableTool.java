package app.tool;

import java.awt.Point;

import dialogs.LocusDialog;
import app.dialogs.VariableChoiceDialog;
import util.LocusSettings;
import objets.CElementGraphique;
import objets.CLieuParVariable;
import objets.CPointAncetre;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * Cet outil crée un lieu en faisant varier une variable choisie par l'utilisateur
 * 
 *
 */
public class LocusByVariableTool extends AbstractTool {
	private CPointAncetre point;
	private CVariableBornee variable;

	/** True for the discrete locus: separate points. */
	private boolean discrete;

	public LocusByVariableTool(MainFrame frame) {
		super(frame, true);
	}

	public LocusByVariableTool(MainFrame frame, boolean discrete1) {
		this(frame);
		discrete = discrete1;
	}
	
	@Override
	public void deactivate() {
		// With both fields cleared, clicks do nothing until a variable is chosen again.
		point = null;
		variable = null;
		super.deactivate();
	}

	@Override
	public void activate() {
		super.activate();
		point = null;
		variable = null;
		frame.setMessage(translate("lieuParVariable1"));
		// The dialog gets the index of the last object in the figure.
		VariableChoiceDialog dlg = new VariableChoiceDialog(frame, frame.getSelectedFrame().objects
				.size() - 1);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		// Cancelling leaves variable null, so onClick ignores every click.
		if (!dlg.isConfirmed()) {
			frame.refreshDisplay();
			return;
		}
		variable = dlg.selectedVariable;
		frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS);
		// Seuls les objets dépendant de la variable choisie sont proposés
		frame.objectList.restrictTo(frame.getSelectedFrame().objects, variable);
		frame.cursorState = frame.defaultCursorState;
		frame.setMessage(translate("lieuParPointLie1"));
	}

	@Override
	public void onClick(CElementGraphique elt, Point position) {
		if (variable == null || elt == null) return; // Aucune variable définie, ou rien sous la souris
		if (!frame.objectList.contains(elt)) { // only the objects depending on the variable are offered
			frame.getSelectedFrame().statusBar.showMessage(translate("lieuObjetsImpossible"));
			return;
		}
		// Only the first pick counts, and point stays set afterwards.
		if (point == null) {
			point = (CPointAncetre) elt;
			complete();
		}
	}

	@Override
	public void complete() {
		// The locus starts with 200 points (20 separate ones for a discrete locus), not closed.
		LocusSettings settings = new LocusSettings(discrete ? 20 : 200, discrete, false);
		CLieuParVariable locus = new CLieuParVariable(frame.getSelectedFrame().objects, null, false,
				frame.currentColor(), false, frame.currentLineStyle(), point, settings,
				variable);
		frame.getSelectedFrame().refreshFigure();
		LocusDialog dlg = new LocusDialog(frame,locus);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		// validate is called only once tryAddElement has accepted the locus. finishTool runs in
		// either case.
		if (dlg.isConfirmed() && frame.tryAddElement(locus)) {
			locus.validate();
			frame.getSelectedFrame().hintBar.setText(translate("chaineOutil58"));
			frame.getSelectedFrame().markModified();
		}
		finishTool();
		frame.refreshDisplay();
	}
	
	/**
	 * Cet outil utilise une variable pour faire varier le point parent.
	 * Si non, il faut prévenir l'utilisateur et ne pas traiter l'outil
	 */
	@Override
	public boolean hasFigure() {
		// The tool is offered only when the figure has a variable.
		if (frame.getSelectedFrame().objects.countWithFlag(1L << 56) != 0) 
			return true;
		else return false;
	}

	/**
	 * Renvoie le status de l'outil quand il n'est pas actif
	 */
	@Override
	public String getStatusText() {
		return translate("messagePasDeVariable");
	}
}
