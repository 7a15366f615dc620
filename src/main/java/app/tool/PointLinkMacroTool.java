package app.tool;

import java.awt.Cursor;
import java.awt.Point;
import java.util.ListIterator;

import dialogs.MacroPointDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CCommentaire;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacroAffectationPointLie;
import objets.CPointLie;

/**
 * Two phases: the first click places the macro through a dialog, then two clicks pick firstPoint
 * and secondPoint, which become the macro's pointA and pointB.
 */
public class PointLinkMacroTool extends AbstractTool {
	private CPointLie firstPoint, secondPoint; // Les deux points liés qui seront traités
	private CMacroAffectationPointLie macro;
	private boolean macroStarted; // La macro est-elle commencée

	public PointLinkMacroTool(MainFrame frame) {
		super(frame, true);
	}

	@Override
	public Cursor getCursor() {
		// The cursor shows the phase: placing the macro, or picking points.
		if (macroStarted)
			return MainFrame.linkCursor;
		else
			return MainFrame.cornerCursor;
	}

	@Override
	public void activate() {
		super.activate();
		frame.cursorState = frame.defaultCursorState;
		frame.setMessage(translate("macro1"));
		macroStarted = false;
		firstPoint = null;
		secondPoint = null;
	}

	@Override
	public void onClick(CElementGraphique elt, Point pos) {
		CElementGraphique pt;
		int x = pos.x, y = pos.y;
		DocumentView f = frame.getSelectedFrame();
		CListeObjets liste = f.objects;
		if (!macroStarted) {
			// Temporary comment marking the click position while the dialog is open. Its size
			// follows MainFrame.scale and is truncated to an int, e.g. 13 at scale 1.0 and 26 at
			// 2.0.
			CCommentaire comment = new CCommentaire(liste, null, false, frame.currentColor(), x, y, 0.0, 0.0, false, null,
					(int) (13.0 * MainFrame.scale), 0, false, null, translate("ch80"), 0, 0);
			comment.fontStyle = frame.fontStyle;
			addToMainList(comment);
			frame.selectionList.addObject(comment);
			startBlinking();
			// Built before the dialog so the dialog can edit it. It is only added to the figure
			// after the second point is picked.
			macro = new CMacroAffectationPointLie(liste, null, false, frame.currentColor(), x, y, 0.0, 0.0, false, null,
					MainFrame.isHighRes ? 26 : 13, false, null, "", "", null, null, 0, 0);
			frame.setMessage("");
			MacroPointDialog macroDialog = new MacroPointDialog(frame, macro, false);
			macroDialog.setLocationRelativeTo(frame);
			macroDialog.setVisible(true);
			if (macroDialog.isConfirmed()) {// Le nom de la macro de sélection est choisi
				frame.setMessage(translate("macroAffectationPointLie1"));
				// Maintenant, il faut choisir un point lié quelconque
				macroStarted = true;
				// The object list and the filter get the same mask, so only elements of that type
				// can be picked next.
				frame.cursorState = frame.defaultCursorState;
				frame.cursorState.setAcceptedTypes(4L);
			} else {
				// On quitte l'outil
				finishTool();
				frame.refreshDisplay();
			}
		} else if (elt != null) {
			if (firstPoint == null) {
				// On choisit le point lié et on restreint la liste des objets
				firstPoint = (CPointLie) elt;
				// A point alone on its object is rejected with a warning, and the click ends here.
				if (liste.countUsers(firstPoint) == 1) {
					firstPoint = null;
					frame.showWarning(translate("ch130"));
					frame.refreshDisplay();
					return;
				}
				// The object list is cut down to its first entry, then rebuilt with firstPoint's
				// ancestor and the candidate points.
				finishTool();
				// On efface les points à traiter. Le premier point est le seul
				// traité
				while (frame.objectList.size() > 1)
					frame.objectList.remove(1);
				// On rajoute l'ancêtre du premier point à la liste des objets
				frame.objectList.addObject(firstPoint.support);
				frame.selectionList.addObject(firstPoint);
				startBlinking();
				ListIterator<CElementBase> it = liste.listIterator();
				// On crée maintenant la liste des points pouvant être traités
				// par l'utilisateur
				while (it.hasNext()) {
					CElementBase elt1 = it.next();
					if (elt1.getType() == 4L) {
						pt = (CElementGraphique) elt1;
						// Candidates are free points other than firstPoint that share its
						// ancestor.
						if (!((CPointLie) pt).fixed && pt != firstPoint && (((CPointLie) pt).support == firstPoint
								.support))
							frame.objectList.addObject(pt);
					}
				}
				frame.setMessage(translate("macroAffectationPointLie2"));
			} else if (frame.objectList.contains(elt)) {
				// On choisit le second point, one of the candidates
				secondPoint = (CPointLie) elt;
				// Both points are set only now, right before the macro is added. If tryAddElement
				// fails, nothing is marked modified.
				macro.pointA = firstPoint;
				macro.pointB = secondPoint;
				finishTool();
				if (frame.tryAddElement(macro)) {
					frame.getSelectedFrame().hintBar.setText(translate("chaineOutil103"));
					frame.getSelectedFrame().markModified();
				}
				frame.refreshDisplay();
			}
		}
	}

}
