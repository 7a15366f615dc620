/*
 * Implements a macro that takes the document out of trace mode, as the counterpart of the
 * activation macro with the same copying and description scheme. After the base action,
 * performAction clears the flag, erases the traces already drawn, redraws and unselects the
 * trace-mode button. execute simply hands the run to the inherited executeMacro.
 */
package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroTraceOffDialog;

import java.awt.Color;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro désactivant le mode trace dans une figure
 *
 */
public class CMacroModeTraceDesactivation extends CMacro {
	public CMacroModeTraceDesactivation() {}
	public CMacroModeTraceDesactivation(
			CListeObjets listeProprietaire,
			CImplementationProto impProto, boolean isHidden, Color color,
			double absEcran, double ordEcran, double angleEcran,
			double distance, boolean affectedByCalculation,
			CPointAncetre pointAttache, int epaisseur,
			boolean masque, Color couleurMasque,
			String message, String nomMacro, int nItemId,int dimension)
	{
		super(listeProprietaire,
				impProto, isHidden, color,
				absEcran, ordEcran, angleEcran,
				distance, affectedByCalculation,
				pointAttache,
				epaisseur, masque, couleurMasque,
				message, nomMacro,nItemId,dimension);
	}
    ///Doit redéfinir la version de la classe de base pour pouvoir appeler le constructeur
 @Override
 public CElementBase copyTo(CListeObjets listeSource,CListeObjets listeTarget)
 {
		int pointAttacheNumber = listeSource.indexOfElement(linkedPoint);
		int implementationProtoNumber = listeSource.indexOfElement(implementationProto);
       	// Copies resolve the linked point and prototype by their indices in the source list.
       	return new CMacroModeTraceDesactivation(listeTarget,
				(CImplementationProto) listeTarget.getElement(implementationProtoNumber, CImplementationProto.class),
				masked,color, positionX, positionY, labelOffsetX, labelOffsetY,affectedByCalculation,
				(CPointAncetre) listeTarget.getElement(pointAttacheNumber, CPointAncetre.class),
				fontSize,showMark, couleurMasque,macroName, nomMacro,nItemId,macroDimension);
}
 
    @Override
    public  void performAction(DocumentView mtgApp)
    {super.performAction(mtgApp);
        mtgApp.document.traceMode = false;
 		// Traces are cleared before the figure is refreshed, so the redraw no longer shows them.
 		mtgApp.clearTraces();
		mtgApp.refreshFigure();
		// Unselecting the button keeps the toolbar in step with the document flag.
		mtgApp.frame.traceModeButton.setSelected(false);
    }
    @Override
    public void execute(DocumentView mtgApp)
    {executeMacro(mtgApp);
    }
	@Override
	public String getDetailedDescription()
	{
        String st = getName()+" : "+ translate("chinfo171");
		st += "\n"+ translate("macroApparitionDlg2")+" "+macroName;
		if (linkedPoint != null)
		st += "\n"+ translate("chinfo200")+" "+linkedPoint.getName();        if (showMark == true) 
		st += "\n"+ translate("paneAffichage1");
        return st;
	}
	@Override
	public String getDescription()
     {
        return getName()+" : "+ translate("chinfo171");
     }
	/**
	 * Always true; masked is not consulted.
	 */
	@Override
	public boolean isNotHidden() {return true;
	}
	@Override
	public BaseDialog createDialog(MainFrame mtgApp)
    {
//  Pour la gestion de la boîte de dialogue
	  return new MacroTraceOffDialog(mtgApp,this,true);
     }
}
