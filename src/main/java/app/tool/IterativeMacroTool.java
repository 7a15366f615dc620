package app.tool;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CCommentaire;
import objets.CElementBase;
import objets.CElementGenerique;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacroConstructionIterative;
import objets.CMathGrafDoc;
import objets.CPrototype;
import objets.CSousListeObjets;
import util.DefaultStyle;
import app.dialogs.FigureVariableDialog;
import app.dialogs.MacroConstructionDialog;

/**
 * Tool for building an iterative construction macro. The first click places a placeholder comment
 * and opens the macro dialog. Each later click sets the next source object of the macro's
 * prototype, in prototype order.
 */
public class IterativeMacroTool extends AbstractTool {
	
	/** La liste dans laquelle sera stockée la liste des objets de la construction itérative */
	CSousListeObjets subList;
	/** La macro de construction itérative à construire */
	CMacroConstructionIterative macroConstruction;
	/** Le prototype de figure */
	private CPrototype prototype;
	/** Indice de l'élément du prototype en cours de pointage */
	int currentIndex;
	/** Nombre d'étapes renvoyé par la boîte de choix, annulées à la désactivation de l'outil */
	int stepsToUndo;
	/** Indicateur de fonctionement de l'outil */
	private boolean running;
	

	public IterativeMacroTool(MainFrame _mf) {
		super (_mf,true);
	}
	
	@Override
	public Cursor getCursor() {
		return running ? MainFrame.handCursor : MainFrame.cornerCursor;
	}
	
	@Override
	public void deactivate() {
		super.deactivate();
		// On supprime toutes les étapes de création de figures
		if (stepsToUndo!=0) frame.undoSteps(stepsToUndo);
	}
	
	@Override
	public void activate() {
		super.activate();
		// Reset on every activation, so deactivate only undoes steps reported during this use of
		// the tool.
		stepsToUndo = 0;
		frame.pointSelectTool.setFilter(0);
		frame.currentTool = frame.pointSelectTool;
		frame.setMessage(translate("macro1"));
		running = false;
	}
	
	@Override
	public void onClick(CElementGraphique ptr,Point p) {
		int x=p.x;
		int y=p.y;
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		// running stays false until the macro dialog is validated, so the first click always goes
		// through this preparation branch.
		if (!running) { // Mode préparation de l'outil
			// On crée une liste qui stockera les objets de la macro			
			subList = new CSousListeObjets();
			CCommentaire comment = new CCommentaire (liste,null,false,frame.currentColor(),x,y,0,0,
					false,null,(int) (13*MainFrame.scale),0,false,frame.getSelectedFrame().document.font,translate("ch80"),0,0);
			addToMainList(comment);
			startBlinking();
			macroConstruction = new CMacroConstructionIterative (liste, null, false, frame.currentColor(), x, y, 0, 0, false,
					null, (MainFrame.isHighRes)?2*13:13, 2, false, null,"","",null,0,0,null,0);
			// On affiche la boite de dialogue
			frame.setMessage("");
			
			MacroConstructionDialog dlg = new MacroConstructionDialog(frame,macroConstruction,false);
			dlg.setLocationRelativeTo(frame);
			dlg.setVisible(true);
			if (dlg.isConfirmed()) {
				// On peut passer maintenant en mode utilisation de l'outil
				running = true;
				finishTool();
				prototype = macroConstruction.prototype;
				// With no source objects there is nothing to click, so the macro is completed at
				// once.
				if (prototype.elementCount==0) { // Aucun objet source à désigner
					complete();
					frame.restoreToolPalette();
					return;
				}
				if (prototype.kind!=CPrototype.KIND_FIXED) {
		    		// Si un seul objet source de ce type reste à désigner et que la figure
		    		// n'en contient qu'un seul, on le désigne automatiquement.
		    		// Sinon l'utilisateur fait ses choix dans une boîte de dialogue.
		    		if (!(prototype.countUnset()==1 && prototype.countFlag(67108864L)==1 &&
		    				liste.countWithFlag(67108864L)==1)) {
		    			FigureVariableDialog dlg2 = new FigureVariableDialog (frame, prototype);
		    			dlg2.setLocationRelativeTo(frame);
		    			dlg2.setVisible(true);
		    			if (!dlg2.isConfirmed()) {
		    				frame.restoreToolPalette(); return;
		    			}
		    			// The number of steps reported by the dialog is kept so that deactivate
		    			// can undo them.
		    			stepsToUndo = dlg2.stepsToUndo;
		    		}
		    		else  ((CElementGenerique) prototype.get(0)).element = liste.getRepere();
		    	}
				
				// A KIND_FINAL prototype needs no further clicks once the dialog or the automatic
				// choice has set its sources.
				if (prototype.kind==CPrototype.KIND_FINAL) {
		    		complete();
		    		return;
		    	}
				// Clicking starts at the index returned by countUnset. describe takes a 1-based
				// rank, hence currentIndex+1.
				currentIndex = prototype.countUnset();
				long how = ((CElementGenerique) prototype.get(currentIndex)).value;
				frame.pointSelectTool.setFilter(how);
				frame.setMessage(prototype.describe(currentIndex+1, how)+' '+translate("ch158"));
				startBlinking();
			}
			else { // L'utilisateur a cliqué sur le bouton Annuler de la boite de dialogue
				// On restaure la liste d'outils
				frame.restoreToolPalette();
				return;
			}
		}
		else { // Mode utilisation de l'outil, une fois fait le choix initial dans la boite de dialogue
			// A click away from an object of the kind asked binds nothing.
			if (ptr == null) {
				vue.statusBar.showMessage(translate("objetNonAccepte"));
				return;
			}
			// The clicked object fills the source currently awaited and is also added to both tool
			// lists.
			CElementGenerique element = (CElementGenerique) prototype.get(currentIndex);
			element.element = ptr;
			addToMainList(ptr);
			addToSideList(ptr);
			
			// The index of the last source is elementCount-1. With 3 sources, the click at index 2
			// completes the macro.
			if (currentIndex==macroConstruction.prototype.elementCount-1) {
				complete();
				return;
			}
			else {
				currentIndex++;
				long how = ((CElementGenerique) prototype.get(currentIndex)).value;
				frame.pointSelectTool.setFilter(how);
				  frame.setMessage(prototype.describe(currentIndex+1, how)+' '+translate("ch158"));
			}
		}
	}
	
	@Override
	public void complete() {
		// Every prototype source is copied into subList in prototype order, so each one must have
		// been set by now. With elementCount 0, subList stays empty.
		for (int i=0;i<macroConstruction.prototype.elementCount;i++)
			subList.addObject(((CElementGenerique) macroConstruction.prototype.get(i)).element);
		macroConstruction.listeObjetsMacro = subList;
		finishTool();
		
		// tryAddElement may refuse the macro. The palette is restored whether or not it is added.
		if (frame.tryAddElement(macroConstruction)) {
			frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil160"));
			frame.getSelectedFrame().refreshFigure();
		}
        frame.restoreToolPalette();
	}

	@Override
	public boolean hasFigure() {
		DocumentView vue = frame.getSelectedFrame();
		CMathGrafDoc mgdoc = vue.document;
		// The tool needs at least one construction in the document, and countUsable must be
		// non-zero.
		if (mgdoc.prototypeList.size()==0) return false;
		if (mgdoc.countPrototypeUses()==0) return false;
		return true;
	}

	@Override
	public String getStatusText() {
		DocumentView vue = frame.getSelectedFrame();
		CMathGrafDoc mgdoc = vue.document;
		String msg = translate("messagePasDeConstruction");
		if (mgdoc.prototypeList.size()==0) return msg;
		// The "utilisable" text is appended only when constructions exist but none is usable.
		msg = msg+" "+translate("utilisable");
		return msg;
	}

}
