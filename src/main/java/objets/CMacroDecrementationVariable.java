/*
 * Implements a macro that lowers a bounded variable by one step and redraws what depends on it,
 * reusing the rest of the increment macro it extends. canExecute allows a run only when the
 * stepped-down value stays within the variable's bounds. execute then decrements, repositions the
 * dependent objects gathered by the inherited rebuildDependencies, and refreshes the display. The
 * inherited executeMacro also reports the variable change to the view. copyTo is overridden so
 * that copies keep the decrementing type.
 */
package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroVariableDialog;

import drawing.DrawContext;

import java.awt.Color;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro associée à la décrémentation d'une variable bornée.
 * Hérite de CMacroIncrementationVariable
 */
public class CMacroDecrementationVariable extends CMacroIncrementationVariable {
	public CMacroDecrementationVariable() {}
	public CMacroDecrementationVariable(CListeObjets listeProprietaire, CImplementationProto impProto, boolean isHidden,
			Color color, double absEcran, double ordEcran, double angleEcran, double distance,
			boolean affectedByCalculation, CPointAncetre pointAttache,
			int style, int epaisseur, boolean masque, Color couleurMasque,
			String message, String nomMacro, CVariableBornee variable,int nItemId, int dimension) {
		super(listeProprietaire, impProto, isHidden, color,
				absEcran, ordEcran, angleEcran, distance,
				affectedByCalculation,
				pointAttache,
				style, epaisseur, masque, couleurMasque,
				message, nomMacro,variable,nItemId,dimension);
	}
	///Doit redéfinir la version de la classe de base pour pouvoir appeler le constructeur
	@Override
    public CElementBase copyTo(CListeObjets listeSource,CListeObjets listeTarget)
    {
		// Links are carried over by position: each referenced object's index in the source list is
		// looked up in the target list, so both lists must hold the matching objects at the same
		// indices.
		int nIndexVariable = listeSource.indexOfElement(variable);
		int pointAttacheNumber = listeSource.indexOfElement(linkedPoint);
		int implementationProtoNumber = listeSource.indexOfElement(implementationProto);
       	return new CMacroDecrementationVariable(listeTarget,
				(CImplementationProto) listeTarget.getElement(implementationProtoNumber, CImplementationProto.class),
				masked,color, positionX, positionY, labelOffsetX, labelOffsetY,affectedByCalculation,
				 (CPointAncetre) listeTarget.getElement(pointAttacheNumber, CPointAncetre.class),
				fontSize,thickness,showMark, couleurMasque,macroName, nomMacro,(CVariableBornee) listeTarget.getElement(nIndexVariable, CVariableBornee.class),nItemId,macroDimension);
    }
    
    @Override
    public void execute(DocumentView mtgApp)
    {
    boolean force = mtgApp.forceRecompute;
    DrawContext dc = mtgApp.objects.context;
    variable.decrement();
    // Dependent objects are recomputed only after the new value is set; the force flag comes from
    // the view and is passed through unchanged.
    listeObjetsDependants.updatePositions(force,dc);
	mtgApp.refreshFigure();
    mtgApp.refreshView();
    pending = false;
	}
    
    /**
     * Indique si la valeur de la variable après décrémentation reste dans ses bornes.
     * @return true si on est dans la plage, false sinon.
     */
	@Override
	public boolean canExecute()
    {
    	//Valeur de la variable après un pas de décrémentation
    	double t = variable.getValue()-variable.step;
    	// Both bounds are inclusive. With value 1, step 1 and min 0, t is 0 and the macro is
    	// allowed; at value 0, t is -1, below min, and the macro is refused.
    	if ((t>=variable.minValue)&&(t<=variable.maxValue))
    		return true;
        else
    		return false;
     }
	@Override
	public String getDetailedDescription()
    {
    	String st = getName()+" : "+ translate("chinfo122")+"\n"+ translate("chinfo122Bis")+" "+variable.getName();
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
        return getName()+" : "+ translate("chinfo122")+" "+ translate("chinfo122Bis")+" "+variable.getName();
     }
	@Override
	public BaseDialog createDialog(MainFrame mtgApp)
    {
    	return new MacroVariableDialog(mtgApp,this,true);
     }
}
