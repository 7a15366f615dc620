package app.tool;

import java.awt.Cursor;
import java.awt.Point;

import objets.CCommentaire;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CMacro;
import objets.CMacroBoucleAvecTrace;
import objets.CMacroTraceAutoParVariable;
import objets.CSousListeObjets;
import app.dialogs.MacroLoopDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * The first click places a placeholder and opens the loop dialog. Later clicks collect objects,
 * and validate builds the macro.
 */
public class TraceLoopMacroTool extends AbstractTool {
	
	/** La liste dans laquelle sera stockée la liste des objets de la macro */
	private CSousListeObjets subList;
	
	/** La macro d'animation à construire */
	private CMacroBoucleAvecTrace macro;
	
	/** Booléen indiquant si l'outil est préparé ou en train de s'utiliser*/
	private boolean running;
	

	public TraceLoopMacroTool(MainFrame _mf) {
		super (_mf,true);
	}
	
	@Override
	public Cursor getCursor() {
		return running ? MainFrame.handCursor : MainFrame.cornerCursor;
	}
	
	@Override
	public void activate() {
		super.activate();
        running = false;
		frame.cursorState=frame.defaultCursorState;
		frame.setMessage(translate("macro1"));
	}
	
	@Override
	public void onClick(CElementGraphique ptr,Point p) {
		int x=p.x;
		int y=p.y;
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		if (!running) { // Mode préparation de l'outil
			CCommentaire comment = new CCommentaire (liste,null,false,frame.currentColor(),x,y,0,0,
					false,null,(int) (13*MainFrame.scale),0,false,null,translate("ch80"),0,0);
			comment.fontStyle=frame.fontStyle;
			addToMainList(comment);
			startBlinking();
			// The loop macro starts with 10 as its initial count argument; the dialog edits these
			// values.
			macro = new CMacroBoucleAvecTrace (liste, null, false, frame.currentColor(), x, y, 0, 0, false,
					null, (MainFrame.isHighRes)?2*13:13, 2, false, frame.currentMarkThickness(),"","",null,10,true,null,null,null,0,0);
			// On affiche la boîte de dialogue
			frame.setMessage("");
			MacroLoopDialog dlg = new MacroLoopDialog(frame,macro,false);
			dlg.setLocationRelativeTo(frame);
			dlg.setVisible(true);
			// Si on a cliqué sur le bouton Annuler, on restaure la liste des
			// outils et tout est nettoyé.
			if (!dlg.isConfirmed()) {
				// On cancel nothing is added, and the tool is ended before the palette comes back.
				finishTool();
				frame.restoreToolPalette();
				return;
			}
			running = true;
			frame.setMessage(translate("macroAnimationAvecTrace1"));
			// On crée une liste qui stockera les objets de la macro
			subList = new CSousListeObjets();
			frame.cursorState = frame.defaultCursorState;
			// The objects that can leave a trace are picked.
			frame.cursorState.setAcceptedTypes(ObjectClickTool.GRAPHIC_OBJECTS);
			startBlinking();
		}
		else if (ptr != null) {
			// Each clicked object goes to three lists. Duplicates are not checked here, so
			// clicking twice adds twice.
			frame.objectList.addObject(ptr);
			frame.selectionList.addObject(ptr);
			subList.addObject(ptr);
		}

	}
	
	@Override
	public void validate() {
		// Does nothing before the loop dialog has been validated.
		if (running) {
			int dim=subList.size();
			CMacro auto=macro.macro;
			// Une liste vide n'est acceptée que pour une macro de trace automatique par variable
			boolean autoPrototype=(auto != null) && (auto.getClass() == CMacroTraceAutoParVariable.class);
			if ((dim==0) && (!autoPrototype))
			{
				frame.showWarning(translate("ch131"));
				finishTool();
				frame.restoreToolPalette();
				return;
			}
			macro.listeObjetsMacro=subList;
			finishTool();
			if (frame.tryAddElement(macro)) {
				frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil109"));
				frame.getSelectedFrame().refreshFigure();
			}
			frame.restoreToolPalette();
		}
	}

	@Override
	public boolean hasFigure() {
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		// The tool is only offered when the figure has a variable.
		return (liste.countWithFlag(1L << 56)!=0);
	}

	@Override
	public String getStatusText() {
		return translate("messagePasDeVariable");
	}


}
