package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CBipoint;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointLieBipoint;
import objets.CTransformation;

/**
 * Cet outil supprime un objet.
 * Si l'objet est utilisé par d'autres objets, une confirmation est demandée
 * avant la suppression.
 */

public class DeleteTool extends AbstractTool {
	private CElementGraphique target;
	private CElementBase selection;

	public DeleteTool(MainFrame frame) {
		super(frame, true);
	}

	@Override
	public void activate() {
		super.activate();
		target = null;
		frame.defaultCursorState.setAcceptedTypes(ObjectClickTool.GRAPHIC_OBJECTS);
		frame.cursorState = frame.defaultCursorState;
		frame.setMessage(translate("suppression1"));
	}

	@Override
	public Cursor getCursor() {
		return MainFrame.deleteCursor;
	}

	@Override
	public void onClick(CElementGraphique elt, Point pos) {
		// Later clicks are ignored until activate() clears target again, which complete() and
		// every cancelled confirmation do.
		if (target != null || elt == null)
			return;
		target = elt;
		CListeObjets liste = frame.getSelectedFrame().objects;
		// La cible à supprimer n'est pas forcément ce qui est cliqué.
		selection = elt.getSelectionTarget();
		// On ajoute l'objet cliqué à la liste des objets traités
		addToMainList(elt);
		startBlinking();
		// Si la cible est une transformation, on peut revenir à l'objet cliqué
		if (selection.getType() == 2147483648L) {
			// A positive dependency rank of elt on the transformation makes the clicked element
			// the target instead of the whole transformation.
			if (liste.dependencyRank((CTransformation) selection, elt) > 0) {
				selection = elt;
			}
		}

		// Cas d'un bipoint : ses points liés sont aussi traités
		if (selection.getType() == 4294967296L) {
			// The bipoint's linked points are shown as affected, skipping the clicked one so it is
			// not added twice.
			CBipoint bip = (CBipoint) selection;
			CPointLieBipoint pa = (CPointLieBipoint) bip.getPointAt(1);
			if ((pa != null) && (pa != elt))
				addToMainList(pa);
			CPointLieBipoint pb = (CPointLieBipoint) bip.getPointAt(2);
			if ((pb != null) && (pb != elt))
				addToMainList(pb);
			// With both linked points present, deletion is always confirmed once, and a second
			// confirmation follows at 3 or more direct uses.
			if ((pa != null) && (pb != null)) {
				if (!frame.confirm(translate("ch38")))
					activate();
				else {
					if (frame.getSelectedFrame().objects.countDirectUses(selection) >= 3) {
						addToMainList(elt);
						startBlinking();
						if (!frame.confirm(translate("ch37")))
							activate();
						else
							complete();
					} else
						complete();
				}
			} else // Si le bipoint est utilisé par un objet, on demande confirmation et on arrête
					// l'outil si on ne confirme pas
			if (frame.getSelectedFrame().objects.countDirectUses(selection) >= 3) {
				addToMainList(elt);
				startBlinking();
				if (!frame.confirm(translate("ch37")))
					activate();
				else
					complete();
			} else
				complete();
		} else // Si l'objet est utilisé par un autre objet, on demande confirmation et on arrête
				// l'outil si on ne confirme pas
		if (frame.getSelectedFrame().objects.countDirectUses(selection) >= 2) {
			// For objects other than bipoints, confirmation starts at 2 direct uses instead of 3.
			addToMainList(elt);
			startBlinking();
			if (!frame.confirm(translate("ch37")))
				activate();
			else
				complete();
		} else
			complete();
	}

	@Override
	public void complete() {
		// Passes selection to deleteWithDependents, clears the marks, then reactivates so another object
		// can be picked.
		finishTool();
		DocumentView view = frame.getSelectedFrame();
		frame.deleteWithDependents(selection);
		view.hintBar.setText(translate("chaineOutil16"));
		view.markModified();
		view.refreshFigure();
		activate();
	}

}
