package objets;

import app.dialogs.BaseDialog;
import dialogs.MacroValueDialog;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.DrawContext;

import java.awt.Color;
import java.io.IOException;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro destinée à affecter une valeur à une variable
 */
public class CMacroAffectationValeurVariable extends CMacro {
	/**
	 * Valeur associée à la variable dont la valeur doit être affectée
	 */
	public CValeurAssocieeAVariable valeurAssociee;
	
	/**
	 * La variable concernée par cette macro
	 */
	public CVariableBornee variable;
	
	/**
	 * Holds the objects depending on the variable, which are recomputed after each assignment. It
	 * is non-null after construction or reading. rebuildDependencies replaces it rather than clearing
	 * it.
	 */
	private CListeObjets sousListe;

	/**
	 * Leaves valeurAssociee, variable and sousListe null until readLegacy or read sets
	 * them.
	 */
	public CMacroAffectationValeurVariable() {
	}

	/**
	 * @param listeObjets La liste propriétaire qui contient cette macro objet
	 * @param implementationProto L'implémentation correspondant à la macro
	 * @param masked Doit-elle être déplacée pour être tracée quand elle déplace un objet sur une liste ?
	 * @param color La color
	 * @param positionX  Position x de l'étiquette
	 * @param positionY  Position y de l'étiquette
	 * @param labelOffsetX  Décalage x du texte par rapport à la position donnée
	 * @param labelOffsetY  Décalage y du texte par rapport à la position donnée
	 * @param flag  Est-ce un objet masqué ?
	 * @param macroName l'étiquette du bouton de la macro
	 * @param showMark Pour n'utiliser le bouton de la macro que dans certaines conditions
	 * @param couleurMasque  La cuouleur du texte de la légende
	 * @param nomMacro La description de la macro
	 * @param valeurAssociee La valeur associée à la variable à affecter
	 * @param variable La variable concernée par la macro
	 * @param nItemId Ordre d'affichage
	 * @param macroDimension Epaisseur de la trace et flèche éventuelle
	 */
	public CMacroAffectationValeurVariable(CListeObjets listeObjets,
			CImplementationProto implementationProto, boolean masked,
			Color color, double positionX, double positionY, double labelOffsetX,
			double labelOffsetY, boolean flag, CPointAncetre ptSontPointeurs,
			int fontSize,
			boolean showMark, Color couleurMasque, String macroName,
			String nomMacro, CValeurAssocieeAVariable valeurAssociee,
			CVariableBornee variable, int nItemId,
			int macroDimension) {
		super(listeObjets, implementationProto, masked, color,
				positionX, positionY, labelOffsetX, labelOffsetY, flag, ptSontPointeurs,
				fontSize, showMark, couleurMasque, macroName, nomMacro,
				nItemId, macroDimension);
		this.valeurAssociee = valeurAssociee;
		this.variable = variable;
		//La sous liste doit être créée, même vide
		sousListe = new CListeObjets();

	}
	
	/**
	 * Renvoie une copie de l'objet
	 * @param listeSource La liste source
	 * @param listeCible La liste cible
	 * @return L'objet copié
	 */
	@Override
	public CElementBase copyTo(CListeObjets listeSource, CListeObjets listeCible) {
		// On commence par copier la valeur associée
		CValeurAssocieeAVariable valeurAssocieeClonee = valeurAssociee.getCopy(listeSource, listeCible);
		// The associated value is copied first through copyTo. Other references are mapped by
		// their index in the source list to the same index in the target list, so both lists must
		// line up.
		int indexVariable = listeSource.indexOfElement(variable);
		int indexPointeursSur = listeSource.indexOfElement(
				linkedPoint);
		int indexImpProto = listeSource.indexOfElement(implementationProto);
		// The new macro's sub list starts empty, bound to the target list below. Its contents come
		// from rebuildDependencies.
		CMacroAffectationValeurVariable nMacro = new CMacroAffectationValeurVariable(
				listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class),
				masked, color, positionX, positionY, labelOffsetX, labelOffsetY, affectedByCalculation,
				(CPointAncetre) listeCible.getElement(indexPointeursSur, CPointAncetre.class),					
				fontSize, showMark, couleurMasque, macroName, nomMacro, valeurAssocieeClonee,
				(CVariableBornee) listeCible.getElement(indexVariable, CVariableBornee.class),
				nItemId, macroDimension);
		// On rattache la sous-liste au contexte de la liste cible
		nMacro.sousListe = new CListeObjets(listeCible);
		return nMacro;
	}
	
	/**
	 * Suppression de l'objet et de ses dépendances de l'ensemble de la construction
	 * Doit être exécutée avant la suppression de l'objet
	 */
	
	/**
	 * Indique si l'objet dépend d'un autre
	 * 
	 * @param p_element
	 *            L'objet dont on veut déterminer si l'obje dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean dependsOn(CElementBase p_element) {
		if (lastDependencyQuery == p_element) return lastDependencyResult;
		return cacheDependencyResult(super.dependsOn(p_element)
				|| variable.dependsOn(p_element) || valeurAssociee.dependsOn(p_element));
	}
	
	/**
	 * L'objet référence-t-il un autre objet ?
	 * @param p_element L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean containsElement(CElementBase p_element) {
		if (lastContainsQuery == p_element) return lastContainsResult;
		return cacheContainsResult(super.containsElement(p_element)
						|| variable.containsElement(p_element)
						|| valeurAssociee.dependsOn(p_element));
	}
	
	/**
	 * L'objet est-il lié à un autre objet ?
	 * 
	 * @param p_element
	 *            L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean isLinkedTo(CElementBase p_element) {
		if (super.isLinkedTo(p_element) || variable.isLinkedTo(p_element) || valeurAssociee.dependsOn(p_element)) return true;
		else return false;
	}
	
	/**
	 * Mise à jour à l'état de validité de l'objet en fonction des objets
	 * dont il dépend
	 * @param pourRecalcul Mode de vérification
	 * @param p_v Les vues de la géométrie
	 */
	@Override
	public void recompute(boolean pourRecalcul, DrawContext p_v) {
		super.recompute(pourRecalcul, p_v);
		// valid is first set by the base class, then narrowed. The associated value must be
		// updated before isDefined is read, or a stale state would decide validity.
		valeurAssociee.update(pourRecalcul, p_v);
		exists = exists && valeurAssociee.isDefined();
	}
	
	/**
	 * La macro utilise-t-elle une variable donnée ?
	 * @param variable La variable à tester
	 * @return true si la macro utilise la variable donnée
	 */
	@Override
	public boolean usesVariable(CVariableBornee variable) {
		if (variable == this.variable) return true;
		else return false;
	}
	
	
	/**
	 * La macro utilise-t-elle une valeur dynamique donnée ?
	 * @param valeurDynamique La valeur dynamique à tester
	 * @return true si la macro utilise la valeur dynamique donnée
	 */
	public boolean usesDynamicValue(CValeurDynamique valeurDynamique) {
		return valeurAssociee.dependsOn(valeurDynamique);
	}
	
	/**
	 * Cet objet est-il une affectation ?
	 * @return true
	 */
	public boolean isAssignment() {
		return true;
	}
	
	/**
	 * Applique la macro
	 * @param p_mtgApp La fenêtre propriétaire
	 */
	@Override
	public void execute(DocumentView p_mtgApp) {
		//On calcule la nouvelle valeur de la variable
		valeurAssociee.update(p_mtgApp.forceRecompute, p_mtgApp.objects.context);
		// The value is recomputed with the current showAll and drawContext before getValue, so the
		// variable receives a fresh result. Only then are dependents repositioned, the view
		// redrawn and the change notified. setValue is not checked against the bounds here;
		// canExecute does that.
		boolean force = p_mtgApp.forceRecompute;
		DrawContext v = p_mtgApp.objects.context;
		double nouvelleValeur = valeurAssociee.getValue();
		variable.setValue(nouvelleValeur);
		sousListe.updatePositions(force, v);

		p_mtgApp.refreshFigure();
		p_mtgApp.onVariableChanged(variable);
		pending = false;
	}

	/**
	 * Prépare l'application de la macro
	 * @param p_mtgApp La fenêtre propriétaire
	 */
	public void prepareApply(DocumentView p_mtgApp) {
		// Does the same recomputation and assignment as execute but does not touch dependents or
		// the view. finishApply later reports the change.
		valeurAssociee.update(p_mtgApp.forceRecompute, p_mtgApp.objects.context);
		pending = false;
		double valeur = valeurAssociee.getValue();
		variable.setValue(valeur);
	}
	
	/**
	 * Action à réaliser après application de la macro
	 * @param p_mtgApp Fenêtre propriétaire
	 */
	public void finishApply(DocumentView p_mtgApp) {
		p_mtgApp.onVariableChanged(variable);
	}
	
	
	/**
	 * Montre si la macro peut être exécutée
	 * @return true si la macro est valide
	 */
	@Override
	public boolean canExecute() {
		// Runnable only if the value is defined, the variable is valid, and the value lies within
		// the inclusive bounds. For example, with bounds 0 and 10, a value of 10 passes and 10.5
		// fails. NaN fails both comparisons.
		boolean resultat = valeurAssociee.isDefined() && variable.isDefined();
		if (resultat) {
			double valeur = valeurAssociee.getValue();
			resultat = ((valeur >= variable.minValue) && (valeur <= variable.maxValue));
		}
		return resultat;
	}
	
	/**
	 * Construit la liste des objets dépendant de la variable
	 */
	@Override
	public void rebuildDependencies() {
		// Builds a new list bound to the owner list's owner and context, then fills it with the
		// objects depending on variable.
		sousListe = new CListeObjets(listeObjets);
		sousListe.restrictTo(listeObjets, variable);
	}
	
	/**
	 * Reconstruit la liste interne
	 */
	@Override
	public void refresh() {
		rebuildDependencies();
	}

	
	/**
	 * Faire un reset
	 */
	public void reset() {
		refresh();
	}
	
	/**
	 * Indique si un objet est effaçable dans le contexte donné
	 * @param liste La liste de l'ensemble
	 * @return false si l'objet n'est jamais supprimable
	 */
	@Override
	public boolean isValidIn(CListeObjets liste) {
		// Deletable only when three conditions hold: the base allows it, the variable is either
		// among the objects being deleted or itself deletable, and the associated value is
		// deletable in that list.
		if (super.isValidIn(liste)
				&& (liste.contains(variable) || variable
						.isValidIn(liste)) && valeurAssociee.isValidInList(liste))
			return true;
		else return false;
	}
	
	/**
	 * Test pour savoir si un objet est interactif ou non
	 * @return true
	 */
	@Override
	public boolean isInteractive() {
		return true;
	}
	
	/**
	 * Crée la boîte de dialogue de propriétés de lamacro
	 * @param p_mtgApp Fenêtre parent
	 * @return La boîte de dialogue
	 */
	@Override
	public BaseDialog createDialog(MainFrame p_mtgApp) {
		return new MacroValueDialog(p_mtgApp, this, true);
	}
	
	/**
	 * Retourne la chaine descriptive de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getDetailedDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo127") + " "
				+ valeurAssociee.getExpression() + "\n"
				+ translate("chinfo128") + " "
				+ variable.getName();
		chaine += "\n" + translate("macroApparitionDlg2") + " " + macroName;
		if (linkedPoint != null) {
			chaine += "\n" + translate("chinfo200") + " "
					+ linkedPoint.getName();
		}
		if (showMark) {
			chaine += "\n" + translate("paneAffichage1");
		}
		return chaine;
	}

	
	/**
	 * Retourne la chaine de description courte de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo127") + " "
				+ valeurAssociee.getExpression()
				+ "  " + translate("chinfo128")
				+ " " + variable.getName();
		return chaine;
	}
	
	
	/**
	 * Lecture dans un fichier
	 * @param in StreamReader
	 * @param listeSource La liste source
	 */
	@Override
	public void readLegacy(DataReader in, CListeObjets listeSource)
			throws IOException {
		super.readLegacy(in, listeSource);
		// Reads follow the write order: base fields, associated value, variable index.
		// readLegacy uses the older value and int format.
		valeurAssociee = new CValeurAssocieeAVariable();
		valeurAssociee.readValue(in, listeSource);
		variable = (CVariableBornee) listeSource.getElement(in.readOldInt(),
				CVariableBornee.class);
		// The sub list is recreated empty and bound to the source's owner and context.
		// rebuildDependencies fills it.
		sousListe = new CListeObjets(listeSource);
	}

	/**
	 * Lecture dans un fichier
	 * @param in StreamReader
	 * @param listeSource La liste source
	 */
	@Override
	public void read(DataReader in, CListeObjets listeSource)
			throws IOException {
		super.read(in, listeSource);
		valeurAssociee = new CValeurAssocieeAVariable();
		valeurAssociee.readValue(in, listeSource);
		variable = (CVariableBornee) listeSource.getElement(in.readInt(),
				CVariableBornee.class);
		sousListe = new CListeObjets(listeSource);
	}

	/**
	 * Ecriture dans un fichier
	 * @param out StreamWriter
	 * @param listeSource La liste source
	 */
	@Override
	public void write(DataWriter out, CListeObjets listeSource)
			throws IOException {
		super.write(out, listeSource);
		// Must stay in the order read expects: base fields, value, then variable index.
		valeurAssociee.writeValue(out, listeSource);
		out.writeInt(listeSource.indexOfElement(variable));
	}
}
