package app.tool;

import java.awt.Point;
import java.util.Vector;

import app.dialogs.FigureVariableDialog;
import app.dialogs.PrototypeChoiceDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CElementBase;
import objets.CElementGenerique;
import objets.CElementGraphique;
import objets.CElementLigne;
import objets.CImplementationProto;
import objets.CLigneBrisee;
import objets.CListeObjets;
import objets.CLongueur;
import objets.CMathGrafDoc;
import objets.CNoeudPointeurSurPoint;
import objets.CPointAncetre;
import objets.CPolygone;
import objets.CPrototype;
import objets.CSurfaceAncetre;

public class PrototypeFigureTool extends AbstractTool {
	int direction = 1;
	int sides = 4,rotations = 2; 
	/**
	 * Slots with index below splitIndex go to the first list passed to build, the rest to the
	 * second.
	 */
	int splitIndex;
	int shapeKind;
	boolean chainAfter;
	boolean closed;
	Vector prototypes;
	int stepIndex;
	/**
	 * Number of steps to undo on deactivate if the construction is abandoned; complete sets it
	 * back to zero.
	 */
	int stepsToUndo;
	
	public static final int MODE_SINGLE = 0,
			MODE_MULTIPLE = 1;

	public PrototypeFigureTool(MainFrame frame) {
		super(frame, true);		
	}

	/**
	 * Returns false and restores the palette on cancel; otherwise copies every chosen setting.
	 * Only the first entry of prototypes is used by this tool.
	 */
	private boolean askParameters() {
		PrototypeChoiceDialog dlg = new PrototypeChoiceDialog(frame);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (!dlg.isConfirmed()) {
			frame.restoreToolPalette();
			return false;
		}
		sides = dlg.sides;
		direction = dlg.direction;
		rotations = dlg.rotations;
		splitIndex = dlg.splitIndex;
		prototypes = dlg.prototypes;
		shapeKind = dlg.shapeKind;
		chainAfter = dlg.chainAfter;
		closed = dlg.closed;
		return dlg.isConfirmed();
	}
	
	@Override
	public void activate() {
		super.activate();
		// On mémorise le nombre de modifications pour pouvoir annuler en cas de problème
		stepsToUndo = 0;
		if (!askParameters()) {
			frame.restoreToolPalette();
			return;
		}		
		DocumentView view = frame.getSelectedFrame();
		CListeObjets allObjects = view.objects;
		CPrototype proto = (CPrototype) prototypes.get(0);
		// S'il n'y a aucun objet fixe, ni aucune variable, on applique le prototype sans préciser quoi que ce soit
		if (proto.elementCount == 0) {
			complete();
			frame.restoreToolPalette();
			return;		
		}
		if (proto.kind != CPrototype.KIND_FIXED) {
			// Si le premier objet fixe du prototype est un commentaire avec zone et qu'il n'y a qu'un seul objet dans le prototype
			// et qu'il n'existe qu'un seul commentaire avec zone dans la figure, on l'utilise automatiquement
			if ((proto.countUnset() == 1) && (proto.countFlag(67108864L) == 1) && 
					(allObjects.countWithFlag(67108864L) == 1)) {
				CElementGenerique element = (CElementGenerique) proto.get(0);
				// The figure's only zone comment is bound to the first slot without asking.
				element.element = allObjects.getRepere();				
			}
			// Sinon, si le prototype ne définit pas tous les objets, il doit contenir une liste d'objet variables
			// Il faut donc demander la liste des liaisons
			else {
				FigureVariableDialog dlg = new FigureVariableDialog(frame, proto);
				dlg.setLocationRelativeTo(frame);
				dlg.setVisible(true);
				if (!dlg.isConfirmed()) {
					frame.restoreToolPalette();
					return;
				}
				// Kept so deactivate can undo what the variable dialog added if the tool is left
				// before complete.
				stepsToUndo = dlg.stepsToUndo;
			}
		}
		if (proto.kind == CPrototype.KIND_FINAL) {
			complete();
			return;			
		}
		// Si le prototype requière des objets fixes, on est contraint d'utiliser un outil de sélection
		frame.currentTool = frame.pointSelectTool;
		// stepIndex is the first slot not yet bound; when it equals elementCount nothing remains to
		// pick.
		stepIndex = proto.countUnset();
		if (stepIndex == proto.elementCount) {
			complete();
			return;			
		}
		CElementGenerique gen =  (CElementGenerique) proto.get(stepIndex);
		long mask = gen.value;
		// Only objects of the slot's kind can be picked; the prompt numbers slots from 1, so slot
		// 0 shows as 1.
		frame.pointSelectTool.setFilter(mask);
		frame.setMessage(proto.describe(stepIndex + 1, mask) + ' ' + translate("ch158"));
	}
	
	@Override
	public void deactivate() {
		super.deactivate();
		// Nonzero only when the tool stops before complete succeeds.
		if (stepsToUndo != 0)
			frame.undoSteps(stepsToUndo);
	}
	
	
	@Override
	public void onClick(CElementGraphique element, Point pt) {
		// A click away from an object of the kind asked binds nothing.
		if (element == null) {
			frame.getSelectedFrame().statusBar.showMessage(translate("objetNonAccepte"));
			return;
		}
		CPrototype proto = (CPrototype) prototypes.get(0);
		// Binds the clicked object to the current slot and moves on; binding the last slot
		// triggers complete. Earlier picks keep blinking through markTool.
		CElementGenerique gen = (CElementGenerique) proto.get(stepIndex);
		gen.element = element;
		stepIndex ++;
		if (stepIndex == proto.elementCount) {
			complete();
			return;
		}
		CElementGenerique gen2 =  (CElementGenerique) proto.get(stepIndex);
		long mask = gen2.value;
		frame.pointSelectTool.setFilter(mask);
		frame.setMessage(proto.describe(stepIndex + 1, mask) + ' ' + translate("ch158"));
		frame.currentTool.addToSideList(element);
		frame.currentTool.startBlinking();
	}
	
	
	@Override
	public void complete() {
		DocumentView view = frame.getSelectedFrame();
		CListeObjets liste = view.objects;
		Vector nodes = new Vector();
		// Object count and length state before building, so everything added can be undone if the
		// user rejects the result.
		int n = liste.size();
		CLongueur longueur = liste.pendingLength;
		CImplementationProto implProto = new CImplementationProto(liste, (CPrototype) prototypes.get(0));
		CListeObjets list1 = new CListeObjets();
		CPrototype proto = (CPrototype) prototypes.get(0);
		int i;
		// For example, with elementCount 5 and splitIndex 2, slots 0 and 1 go to list1 and slots 2 to
		// 4 to list2.
		for (i = 0; i < splitIndex; i++) {
			CElementGenerique el = (CElementGenerique) proto.get(i);
			list1.addObject(el.element);
		}
		CListeObjets list2 = new CListeObjets();
		for (i = splitIndex; i < proto.elementCount; i++) {
			CElementGenerique el = (CElementGenerique) proto.get(i);
			list2.addObject(el.element);
		}
		// Objects added from index m on are the prototype's output.
		int m = liste.size();
		implProto.build(liste, prototypes, view, list1, list2, direction, sides, closed, 0, rotations, nodes);
		liste.updateFrom(m, implProto);
		// Graphic objects placed after the implementation take the current colour, and the current
		// point shape, line style or fill style according to their kind.
		if (chainAfter) {
			int i1 = liste.indexOfElement(implProto);
			for (i = i1 + 1; i < liste.size(); i++) {
				CElementBase ob = liste.get(i);
				if (ob.implementationProto == implProto && ob.hasFlag(ObjectClickTool.GRAPHIC_OBJECTS)) {
					CElementGraphique el = (CElementGraphique) ob;
					el.color = frame.currentColor();
					if (el.hasFlag(PickingTool.POINTS))
						((CPointAncetre) el).setShape(frame.pointShape);
					else if (el.hasFlag(8246363815424L))
						((CElementLigne) el).lineStyle = frame.currentLineStyle();
					else if (el.hasFlag(131072L))
						((CSurfaceAncetre) el).fillStyle = frame.currentFillStyle();
				}
			}
		}
		// The loop stops at the first visible object after the implementation; if there is none,
		// the user is asked whether to keep the result.
		boolean hasZone = false;
		for (i = liste.indexOfElement(implProto) + 1; i < liste.size(); i++) {
			if (hasZone)
				break;
			CElementBase ob = liste.get(i);
			hasZone = hasZone || ob.isVisible();
		}
		if (!hasZone && !frame.confirm(translate("ch135"))) {
			// Restores the saved length state and undoes exactly the objects added since n.
			liste.pendingLength = longueur;
			frame.undoSteps(liste.size() - n);
			frame.restoreToolPalette();
			return;
		}
		// shapeKind 1 closes the collected points into a polygon by appending the first point
		// again: A, B, C becomes A, B, C, A. Any other nonzero value draws an open broken line.
		if (shapeKind != 0) {
			if (shapeKind == 1) {
				nodes.add(new CNoeudPointeurSurPoint(liste, ((CNoeudPointeurSurPoint) nodes.firstElement()).point));
				CPolygone polygone = new CPolygone(liste, nodes, frame.currentColor(), frame.currentLineStyle());
				liste.addObject(polygone);
			}
			else {
				CLigneBrisee brisee = new CLigneBrisee(liste, nodes, frame.currentColor(), frame.currentLineStyle());
				liste.addObject(brisee);
			}
		}
		view.history.record(translate("chaineOutil115"));
		view.refreshFigure();
		// Zeroed so deactivate does not undo a finished construction.
		stepsToUndo = 0;
		frame.restoreToolPalette();	
	}
	
	@Override
	public boolean hasFigure() {
		CMathGrafDoc doc = frame.getSelectedFrame().document;
		if (doc.prototypeList.size() == 0)
			return false;
		return doc.countPrototypeUses() != 0;
	}
	
	@Override
	public String getStatusText() {
		CMathGrafDoc doc = frame.getSelectedFrame().document;
		String res = translate("messagePasDeConstruction");
		if (doc.prototypeList.size() == 0)
			return res;
		return res + translate("utilisable");
	}
}
