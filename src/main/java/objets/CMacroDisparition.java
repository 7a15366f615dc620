/*
 * Implements a macro that hides a stored group of figure objects when run. The group is
 * listeObjetsMacro, inherited from CMacroAvecListe. execute switches its display off and redraws,
 * and addHiddenObjects hands the same group to the caller's active list. copyTo rebuilds the group
 * against the target list, so a copy hides the target's objects rather than the source's.
 */
package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroHideDialog;

import java.awt.Color;

import taldalix.DocumentView;
import taldalix.MainFrame;

public class CMacroDisparition extends CMacroAvecListe
{
	public CMacroDisparition() {}
	public CMacroDisparition(CListeObjets listeProprietaire,
			CImplementationProto impProto, boolean isHidden, Color color,
			double absEcran, double ordEcran, double angleEcran,
			double distance, boolean affectedByCalculation,
			CPointAncetre pointAttache, int style, int epaisseur,
			boolean masque, Color couleurMasque, String message,
			String nomMacro, CSousListeObjets objetsDependants,int nItemId, int dimension)
	{
		super(listeProprietaire,
				impProto, isHidden, color,
				absEcran, ordEcran, angleEcran,
				distance, affectedByCalculation,
				pointAttache,
				style, epaisseur, masque, couleurMasque,
				message, nomMacro,objetsDependants,nItemId,dimension);
	}
    ///Doit redéfinir la version de la classe de base pour pouvoir appeler le constructeur
    @Override
    public CElementBase copyTo(CListeObjets listeSource,CListeObjets listeTarget)
    {
		int pointAttacheNumber = listeSource.indexOfElement(linkedPoint);
		int implementationProtoNumber = listeSource.indexOfElement(implementationProto);
       	CSousListeObjets ptrLocal = new CSousListeObjets();
       	// copyFrom is given both lists so that the new sublist refers to objects of the target
       	// list instead of sharing the source's group.
       	ptrLocal.copyFrom(listeObjetsMacro,listeSource, listeTarget);
       	return new CMacroDisparition(listeTarget,
				(CImplementationProto) listeTarget.getElement(implementationProtoNumber, CImplementationProto.class),
				masked,color, positionX, positionY, labelOffsetX, labelOffsetY,affectedByCalculation,
				(CPointAncetre) listeTarget.getElement(pointAttacheNumber, CPointAncetre.class),
								fontSize,thickness,showMark, couleurMasque,macroName, nomMacro,ptrLocal,nItemId,macroDimension); 
    }
    ///Exécution de la macro
    @Override
    public void execute(DocumentView mtgApp)
    {
		// The objects are only marked as not displayed; they are not removed from the figure.
		listeObjetsMacro.setDisplayed(false);
		mtgApp.refreshFigure();
		pending = false;
    }
    /**
     * Returns true whatever masked holds, unlike the variable macros, so isNotHidden never reports
     * this macro as hidden.
     */
    @Override
    public boolean isNotHidden() {return true;
    }
    @Override
    public BaseDialog createDialog(MainFrame mtgApp)
    {
//  Pour la gestion de la boîte de dialogue
      return new MacroHideDialog(mtgApp,this,true);
     }
	@Override
	public String getDetailedDescription()
    {
  	String st = getName()+" : "+ translate("chinfo120")+"\n"+ listeObjetsMacro.getNames();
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
        return getName()+" : "+ translate("chinfo120")+" "+ listeObjetsMacro.getNames();
     }
    @Override
    public void addHiddenObjects(MainFrame mtgApp,CListeObjets listeActive)
    {
    		// The whole group is added, which is how the objects this macro hides are offered to
    		// the caller's list.
    		listeActive.addObjects(listeObjetsMacro);
    }
}
