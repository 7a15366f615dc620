package objets;

import app.dialogs.BaseDialog;
import app.dialogs.MacroIncrementDialog;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.DrawContext;

import java.awt.Color;
import java.io.IOException;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro associée à l'incrémentation d'une variable bornée.
 * CMacroDecrementationVariable en hérite pour la décrémentation.
 */
public class CMacroIncrementationVariable extends CMacro {
		/// Variable bornée associée à la macro
		public CVariableBornee variable;
		/// Liste des objets dépendants de l'évolution de la variable
		/// (recalculée à chaque exécution de la macro)
		CListeObjets listeObjetsDependants;
	
		/**
		 * The dependants list starts empty. rebuildDependencies replaces it with a filled one.
		 */
		public CMacroIncrementationVariable()
		{
			listeObjetsDependants = new CListeObjets();
		}
		public CMacroIncrementationVariable(CListeObjets listeProprietaire,
				CImplementationProto impProto, boolean isHidden, Color color,
				double absEcran, double ordEcran, double angleEcran,
				double distance, boolean affectedByCalculation,
				CPointAncetre pointAttache, int style, int epaisseur,
				boolean masque, Color couleurMasque,
				String message, String nomMacro,CVariableBornee variable,int nItemId, int dimension)
		{
			super(listeProprietaire,
					impProto, isHidden, color,
					absEcran, ordEcran, angleEcran,
					distance, affectedByCalculation,
					pointAttache,
					style, masque, couleurMasque,
					message, nomMacro,nItemId,dimension);
			this.variable = variable;
			listeObjetsDependants = new CListeObjets();
		}
	    ///Doit redéfinir la version de la classe de base pour pouvoir appeler le constructeur
	    @Override
	    public CElementBase copyTo(CListeObjets listeSource,CListeObjets listeTarget)
	    {
			int nIndexVariable = listeSource.indexOfElement(variable);
			int pointAttacheNumber = listeSource.indexOfElement(linkedPoint);
			int implementationProtoNumber = listeSource.indexOfElement(implementationProto);
	       	CMacroIncrementationVariable copy = new CMacroIncrementationVariable(listeTarget,
					(CImplementationProto) listeTarget.getElement(implementationProtoNumber, CImplementationProto.class),
					masked,color, positionX, positionY, labelOffsetX, labelOffsetY,affectedByCalculation,
					 (CPointAncetre) listeTarget.getElement(pointAttacheNumber, CPointAncetre.class),
					fontSize,thickness,showMark, couleurMasque,macroName, nomMacro,(CVariableBornee) listeTarget.getElement(nIndexVariable, CVariableBornee.class),nItemId,macroDimension);
			copy.listeObjetsDependants = new CListeObjets(listeTarget);
			return copy;
	}
	 /**
	  * Renvoie true si la macro dépend directement de l'objet passé en paramètre.
	  */
	@Override
	public boolean dependsOn(CElementBase pr)
	{
		// When pr is lastDependencyQuery, lastDependencyResult is returned without consulting the base class or
		// the variable.
		if (lastDependencyQuery == pr) return lastDependencyResult;
		else
			return cacheDependencyResult(super.dependsOn(pr)||
			variable.dependsOn(pr));
	}
	
	/**
	 * Renvoie true si la macro est directement affectée par le changement de l'élément passé en paramètre
	 */
	@Override
	public boolean containsElement(CElementBase pr)
	{
		// When pr is lastContainsQuery, lastContainsResult is returned directly.
		if (lastContainsQuery == pr) return lastContainsResult;
		else
			return cacheContainsResult(super.containsElement(pr)
			|| variable.containsElement(pr));
	}
	
	/**
	 * Indique si la macro est associée à la variable passée
	 * en paramètre (ie utilise la variable)
	 */
	@Override
	public boolean usesVariable(CVariableBornee variable)
	{
		if (variable == this.variable) return true;
		else
			return false;
	}
	    
	    /** 
	     * Prend en compte la variable bornée associée à la macro.
	     * @param pr
	     * @return true si la macro dépend de l'objet
	     */
	    @Override
	    public boolean isLinkedTo(CElementBase pr)
	    {
			// Returns false only when neither the base macro nor the variable uses pr.
			if (!super.isLinkedTo(pr) && !variable.isLinkedTo(pr)) return false;
			else return true;
	    }

	    
	    @Override
	    public void execute(DocumentView mtgApp)
	    {
	    boolean force = mtgApp.forceRecompute;
	    DrawContext dc = mtgApp.objects.context;
	    // Steps the variable, then recomputes only the objects that depend on it, before
	    // refreshing the view.
	    variable.increment();
	    listeObjetsDependants.updatePositions(force,dc);
		mtgApp.refreshFigure();
	    mtgApp.refreshView();
	    pending = false;
		}
	    
	    @Override
	    public void executeMacro(DocumentView mtgApp)
	    {
		   // The base execution runs first, then the document is told the variable changed. The
		   // decrementing subclass inherits this notification.
		   super.executeMacro(mtgApp);
		   mtgApp.onVariableChanged(variable);
	    }
	    	     
	    /**
	     * Indique si la valeur de la variable après incrémentation reste dans ses bornes.
	     * @return true si on est dans la plage, false sinon.
	     */
		@Override
		public boolean canExecute()
	    {
	    	//Valeur de la variable après un pas d'incrémentation
	    	double t = variable.getValue()+variable.step;
	    	// Both bounds are inclusive. Value 9, step 1 and maxValue 10 give 10, which is
	    	// allowed. Value 10 gives 11, which is refused.
	    	if ((t>=variable.minValue)&&(t<=variable.maxValue))
	    		return true;
	        else
	    		return false;
	     }
		@Override
		public String getDetailedDescription()
	     {
			String st = getName()+" : "+ translate("chinfo121")+"\n"+ translate("chinfo122Bis")+" "+variable.getName();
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
	        return getName()+" : "+ translate("chinfo121")+" "+ translate("chinfo122Bis")+" "+variable.getName();
	     }
		@Override
		public boolean isValidIn(CListeObjets listeObjets)
	     {
			// Returns true only when the base test holds and the variable is in the list or
			// depends on objects in it.
			if (super.isValidIn(listeObjets))
					if ((listeObjets.contains(variable))
					|| variable.isValidIn(listeObjets))
				return true;
			return false;
	     }
	  	@Override
	  	public boolean isNotHidden()
	     {
	 		// Unlike the hide and trace macros, visibility here follows the hidden flag.
	 		if (masked)
	 		   return false;
	         else
	           return true;
	     }
	  	@Override
	  	public BaseDialog createDialog(MainFrame mtgApp)
	    {
//	  Pour la gestion de la boîte de dialogue
	     return new MacroIncrementDialog(mtgApp,this,true);
	     }
		@Override
		public void read(DataReader in, CListeObjets liste)
		throws IOException
		{
			super.read(in, liste);
			// The variable index is read after the base fields, in the same order as write. The
			// dependants list is recreated empty and is filled only by rebuildDependencies.
			variable = (CVariableBornee) liste.getElement(in.readInt(),CVariableBornee.class);
			listeObjetsDependants = new CListeObjets(liste);
		}
		@Override
		public void readLegacy(DataReader in, CListeObjets liste)
		throws IOException
		{
			super.readLegacy(in, liste);
			variable = (CVariableBornee) liste.getElement(in.readInt(),CVariableBornee.class);
			listeObjetsDependants = new CListeObjets(liste);
		}
		/**
		     * Écriture de l'objet sous forme binaire
		     * Pour écrire les pointeurs, utiliser les indices donnés par la liste passée en deuxième
		     * paramètre.
		     * @param out Le flux de serialization
		     * @param liste La liste qui contient les indices des objets
		     */
		@Override
		public void write(DataWriter out,CListeObjets liste) throws IOException
		{
			super.write(out,liste);
			// Stored as the variable's index in liste, so reading needs the variable at that same
			// index in the list.
			out.writeInt(liste.indexOfElement(variable));
		}
		@Override
		public void rebuildDependencies()
		{
			listeObjetsDependants = new CListeObjets(listeObjets);
			// A fresh list is built each time, so dependants from an earlier rebuild are dropped.
			listeObjetsDependants.restrictTo(listeObjets, variable);
		}
		@Override
		public void update()
		{
			rebuildDependencies();
		}
	}
