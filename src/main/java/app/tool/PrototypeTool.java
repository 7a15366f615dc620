/*
 * Applies a construction prototype loaded from a file to the current figure. activate loads the
 * file and checks it against the object list and any pending length. A dialog or an automatic rule
 * binds variable sources. The tool then either completes at once or makes the point selection tool
 * current, and onClick binds the remaining sources one by one. complete implements the prototype,
 * asks for confirmation when everything created is hidden, and undoes the new steps on refusal.
 * stepsToUndo holds steps the dialog created; deactivate undoes them unless complete has reset it.
 */
package app.tool;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import objets.CElementBase;
import objets.CElementGenerique;
import objets.CElementGraphique;
import objets.CImplementationProto;
import objets.CListeObjets;
import objets.CLongueur;
import objets.CPrototype;
import taldalix.DocumentView;
import taldalix.MainFrame;
import app.dialogs.FigureVariableDialog;
import app.dialogs.InfoDialog;
import app.dialogs.PrototypeChooserDialog;
import tasks.DataReader;

public class PrototypeTool extends AbstractTool {
	
	/** Le prototype de figure */
	public CPrototype prototype;
	/** Indice de l'élément du prototype en cours de pointage */
	int currentIndex;
	/** Nombre d'étapes renvoyé par la boîte de choix, annulées à la désactivation de l'outil */
	int stepsToUndo;

	public PrototypeTool(MainFrame _mf) {
		super (_mf,true);
	}
	
	@Override
	public void deactivate() {
		super.deactivate();
		// On supprime toutes les étapes de création de figures
		if (stepsToUndo!=0) frame.undoSteps(stepsToUndo);
		// Reset so that a later deactivate cannot undo the same steps twice.
		stepsToUndo = 0;
	}
	
	@Override
	public void activate() {
		super.activate();
		stepsToUndo = 0;
		// loadPrototypeFile sets prototype, and every later step reads it.
		if (!loadPrototypeFile()) {
			frame.restoreToolPalette();
			return;
		}
		CListeObjets liste=frame.getSelectedFrame().objects;
		// An empty message means the prototype fits the list; otherwise the tool stops and shows
		// the message under a warning.
		String msg=prototype.checkPrototype(liste);
		if (msg.length()!=0) {
			frame.showWarning(translate("ch142")+"\n"+msg);
			frame.restoreToolPalette();
			return;
		}
		// A variable length needs either a pending length in the list or one the prototype can
		// find; with neither, the tool stops.
		if ((liste.pendingLength==null) && (prototype.hasVariableLength()) && (prototype.findLength()==null)) {
			frame.showWarning(translate("ch138"));
			frame.restoreToolPalette();
			return;
		}
		// With no source element, nothing is asked of the user.
		if (prototype.elementCount==0) {
    		// Prototype sans objet source : aucune manipulation de l'utilisateur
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
    			FigureVariableDialog dlg = new FigureVariableDialog (frame, prototype);
    			dlg.setLocationRelativeTo(frame);
    			dlg.setVisible(true);
    			if (!dlg.isConfirmed()) {
    				frame.restoreToolPalette(); return;
    			}
    			// Steps created in the dialog are kept until complete accepts them, or deactivate
    			// undoes them.
    			stepsToUndo = dlg.stepsToUndo;
    		}
    		else  ((CElementGenerique) prototype.get(0)).element = liste.getRepere();
    	}
		
		if (prototype.kind==CPrototype.KIND_FINAL) {
    		complete();
    		return;
    	}
		
		frame.currentTool = frame.pointSelectTool;
		// countUnset serves as the index of the first source left to designate. If it equals
		// elementCount, every source is bound and the tool completes.
		currentIndex = prototype.countUnset();
		
		if (currentIndex==prototype.elementCount) {
			complete();
			return;
		}
		long how = ((CElementGenerique) prototype.get(currentIndex)).value;
		
		frame.pointSelectTool.setFilter(how);
		// The prompt numbers sources from 1, hence currentIndex+1.
		frame.setMessage(prototype.describe(currentIndex+1, how)+' '+translate("ch158"));
	}
	
	/** Teste si un fichier de prototype peut-être chargé
	 *  Si oui, le chargement correspondant est effectué
	 *  Sinon on sort de l'outil.
	 */
	public boolean loadPrototypeFile() {
		PrototypeChooserDialog dlg = createFileDialog();
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			File f = dlg.fileChooser.getSelectedFile();
			String name=f.getAbsolutePath(); 
		    // A missing .mgc extension, checked case-insensitively, is appended, so choosing "a"
		    // opens "a.mgc".
		    if (!name.toLowerCase().endsWith(".mgc"))
		    { name=name+".mgc";
		      f=new File(name);
		    }
			if (f != null) {
				FileInputStream fi;
				try { 
					fi = new FileInputStream(f);
					DataReader stream = new DataReader(fi);
					prototype = new CPrototype();
					// A read failure warns, restores the palette and returns false; the finally
					// block closes the stream on both outcomes.
					try {prototype.readFrom(stream); }
					catch (IOException ex) { frame.showWarning(translate("ch35"));
			    	  frame.restoreToolPalette();
			    	  return false;
			        }
					finally { stream.close(); }
			        return true;
				}
				catch (IOException ex) {
					frame.showWarning(translate("ch35"));
			    	frame.restoreToolPalette();
			    	return false;
				}
			}
		}
		// A cancelled chooser returns false with no warning, and activate then restores the
		// palette.
		return false;
	}

	@Override
	public void onClick(CElementGraphique ptr,Point p) {
		// A click away from an object of the kind asked binds nothing.
		if (ptr == null) {
			frame.getSelectedFrame().statusBar.showMessage(translate("objetNonAccepte"));
			return;
		}
		// Binds the clicked object to the current source and advances; after the last source,
		// complete runs instead of a new prompt.
		CElementGenerique element = (CElementGenerique) prototype.get(currentIndex);
		element.element = ptr;
		currentIndex++;
		if (currentIndex==prototype.elementCount) {
			complete();
		}
		else {
			long how = ((CElementGenerique) prototype.get(currentIndex)).value;
			frame.pointSelectTool.setFilter(how);
			frame.setMessage(prototype.describe(currentIndex+1, how)+' '+translate("ch158"));
			// The bound object is highlighted through frame.currentTool, which activate set to the
			// point selection tool.
			frame.currentTool.addToMainList(ptr);
			frame.currentTool.startBlinking();
		}
	}
	
	@Override
	public void complete() {
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = frame.getSelectedFrame().objects;
		CImplementationProto impl = new CImplementationProto(liste,prototype);
		boolean useEventualLength = false;
		// Saved so that a refused implementation can restore the list's pending length.
		CLongueur previousLength = liste.pendingLength;
		CLongueur len=null;
		// Same length test as in activate.
		if ((liste.pendingLength==null) && (prototype.hasVariableLength())) {
			len=prototype.findLength();
			if (len==null) {
				frame.showWarning(translate("ch138"));
				frame.restoreToolPalette();
				return;
			}
			useEventualLength=true;
		}
		impl.implement(liste, prototype,vue,0);
		int pos=liste.indexOfElement(impl);
		// The list gets a new pending length only after implementation, and only when a length had
		// to be found.
		if (useEventualLength) liste.pendingLength=liste.createLength();
		boolean nonHidden=false;
		pos=liste.indexOfElement(impl);
        // Scans the objects after impl for a visible one; if all are hidden, the user is asked
        // whether to keep the result.
        for (int i=pos+1;i<liste.size() && !nonHidden;i++) 
		{CElementBase elem=liste.get(i);
		 if (elem.isVisible()) nonHidden=true;
		}	
		if (nonHidden || (frame.confirm(translate("ch135")))) {
		    if (impl.getHiddenCount()!=0 && frame.confirm(translate("ch143")))
		    {  pos=liste.indexOfElement(impl)+1;
		       InfoDialog dlg = new InfoDialog(frame,pos);
		       dlg.setLocationRelativeTo(frame);
		       dlg.setVisible(true);
		    }	
		    vue.refreshFigure();
		    vue.history.record(translate("chaineOutil115"));
		    
		    // Certains objets créés imposent de tout désélectionner
		    nonHidden=false;
		    // Scans the objects after impl again for one that impl created with value 1; finding
		    // one clears the selection.
		    pos=liste.indexOfElement(impl)+1;
	        for (int i=pos;i<liste.size() && !nonHidden;i++) {
			    CElementBase elem=liste.get(i);
			    if (elem.implementationProto==impl && elem.value()==1) nonHidden=true;
			}
			if (nonHidden) vue.clearSelection();
			// The steps are now part of the result, so deactivate must not undo them.
			stepsToUndo = 0;
		}
		else
		{   liste.pendingLength=previousLength;
		    // Undoes size minus elementCount plus one steps; for example, a prototype of size 10
		    // with 3 sources gives 10 - 3 + 1 = 8.
		    frame.undoSteps(prototype.size()-prototype.elementCount+1);
		}
	    frame.restoreToolPalette();
	}
	
	/**
	 * loadPrototypeFile builds its chooser here, and a subclass can override it.
	 */
	protected PrototypeChooserDialog createFileDialog() {
		return new PrototypeChooserDialog(frame);
	}

}
