/*
 * Implements a macro that switches the document into trace mode. execute does no work of its own
 * and hands the run to the inherited executeMacro. performAction runs the base action, then sets
 * the document flag and selects the trace-mode button, so the toolbar matches the document state.
 */
package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroTraceOnDialog;

import java.awt.Color;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro activant le mode trace dans une figure
 *
 */
public class CMacroModeTraceActivation extends CMacro {
	public CMacroModeTraceActivation() {}
	public CMacroModeTraceActivation(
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
		// The linked point and prototype are found in the target list at the indices they have in
		// the source list.
		int pointAttacheNumber = listeSource.indexOfElement(linkedPoint);
		int implementationProtoNumber = listeSource.indexOfElement(implementationProto);
       	return new CMacroModeTraceActivation(listeTarget,
				(CImplementationProto) listeTarget.getElement(implementationProtoNumber, CImplementationProto.class),
				masked,color, positionX, positionY, labelOffsetX, labelOffsetY,affectedByCalculation,
				(CPointAncetre) listeTarget.getElement(pointAttacheNumber, CPointAncetre.class),
				fontSize,showMark, couleurMasque,macroName, nomMacro,nItemId,macroDimension);
}
    @Override
    public  void performAction(DocumentView mtgApp)
    {super.performAction(mtgApp);
        // The flag and the button are set together; setting only the flag would leave the toolbar
        // showing trace mode as off.
        mtgApp.document.traceMode = true;
		mtgApp.frame.traceModeButton.setSelected(true);
    }
    @Override
    public void execute(DocumentView mtgApp)
    {executeMacro(mtgApp);
    }
	@Override
	public String getDetailedDescription()
     {
        // The detailed text adds, one per line, the macro name, the linked point if there is one,
        // and the display option line when showMark is set.
        String st = getName()+" : "+ translate("chinfo170");
		st += "\n"+ translate("macroApparitionDlg2")+" "+macroName;
		if (linkedPoint != null)
		st += "\n"+ translate("chinfo200")+" "+linkedPoint.getName();   
        if (showMark == true) 
     		st += "\n"+ translate("paneAffichage1");
       return st;
     }
	@Override
	public String getDescription()
     {
        return getName()+" : "+ translate("chinfo170");
     }
	/**
	 * Always true; masked is not consulted, so isNotHidden never reports this macro as hidden.
	 */
	@Override
	public boolean isNotHidden() {return true;
	}
	@Override
	public BaseDialog createDialog(MainFrame mtgApp)
    {
//  Pour la gestion de la boîte de dialogue
	  return new MacroTraceOnDialog(mtgApp,this,true);
     }
}
