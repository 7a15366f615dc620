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
	 * is non-null after construction or reading. rebuildSubList replaces it rather than clearing
	 * it.
	 */
	private CListeObjets sousListe;

	/**
	 * Leaves valeurAssociee, variable and sousListe null until readOld or readFromStream sets
	 * them.
	 */
	public CMacroAffectationValeurVariable() {
	}

	/**
	 * @param listeProprietaire La liste propriétaire qui contient cette macro objet
	 * @param impProto L'implémentation correspondant à la macro
	 * @param apparenceIndependante Doit-elle être déplacée pour être tracée quand elle déplace un objet sur une liste ?
	 * @param couleur La couleur
	 * @param xNom  Position x de l'étiquette
	 * @param yNom  Position y de l'étiquette
	 * @param decNomX  Décalage x du texte par rapport à la position donnée
	 * @param decNomY  Décalage y du texte par rapport à la position donnée
	 * @param masque  Est-ce un objet masqué ?
	 * @param nomMacro l'étiquette du bouton de la macro
	 * @param paramSauv Pour n'utiliser le bouton de la macro que dans certaines conditions
	 * @param couleurSave  La cuouleur du texte de la légende
	 * @param descriptionMacro La description de la macro
	 * @param valeurAssociee La valeur associée à la variable à affecter
	 * @param variable La variable concernée par la macro
	 * @param ordreAffichage Ordre d'affichage
	 * @param styleEpaisseurTrait Epaisseur de la trace et flèche éventuelle
	 */
	public CMacroAffectationValeurVariable(CListeObjets listeProprietaire,
			CImplementationProto impProto, boolean apparenceIndependante,
			Color couleur, double xNom, double yNom, double decNomX,
			double decNomY, boolean masque, CPointAncetre ptSontPointeurs,
			int nStyleCodage,
			boolean paramSauv, Color couleurSave, String nomMacro,
			String descriptionMacro, CValeurAssocieeAVariable valeurAssociee,
			CVariableBornee variable, int ordreAffichage,
			int styleEpaisseurTrait) {
		super(listeProprietaire, impProto, apparenceIndependante, couleur,
				xNom, yNom, decNomX, decNomY, masque, ptSontPointeurs,
				nStyleCodage, paramSauv, couleurSave, nomMacro, descriptionMacro,
				ordreAffichage, styleEpaisseurTrait);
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
	public CElementBase copy(CListeObjets listeSource, CListeObjets listeCible) {
		// On commence par copier la valeur associée
		CValeurAssocieeAVariable valeurAssocieeClonee = valeurAssociee.copyTo(listeSource, listeCible);
		// The associated value is copied first through copyTo. Other references are mapped by
		// their index in the source list to the same index in the target list, so both lists must
		// line up.
		int indexVariable = listeSource.indexOfElement(variable);
		int indexPointeursSur = listeSource.indexOfElement(
				pointeursSur);
		int indexImpProto = listeSource.indexOfElement(impProto);
		// The new macro starts with the empty sub list made by its constructor. Its contents come
		// from rebuildSubList.
		CMacroAffectationValeurVariable nMacro = new CMacroAffectationValeurVariable(
				listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class),
				apparenceIndependante, couleur, xNom, yNom, decNomX, decNomY, masque,
				(CPointAncetre) listeCible.getElement(indexPointeursSur, CPointAncetre.class),					
				nStyleCodage, paramSauv, couleurSave, nomMacro, descriptionMacro, valeurAssocieeClonee,
				(CVariableBornee) listeCible.getElement(indexVariable, CVariableBornee.class),
				ordreAffichage, styleEpaisseurTrait);
		// On rattache la sous-liste au contexte de la liste cible
		sousListe.attachTo(listeCible.owner, listeCible.context);
		return nMacro;
	}
	
	/**
	 * Suppression de l'objet et de ses dépendances de l'ensemble de la construction
	 * Doit être exécutée avant la suppression de l'objet
	 */
	@Override
	public void onRemove() {
		// Base removal runs first, then the associated value is released.
		super.onRemove();
		valeurAssociee.release();
	}
	
	/**
	 * Indique si l'objet dépend d'un autre
	 * 
	 * @param p_element
	 *            L'objet dont on veut déterminer si l'obje dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean dependsOn(CElementBase p_element) {
		if (lastDependsOnElement == p_element) return lastDependsOnResult;
		return storeDependsOn(super.dependsOn(p_element)
				|| variable.dependsOn(p_element) || valeurAssociee
				.dependsOnElement(p_element));
	}
	
	/**
	 * L'objet référence-t-il un autre objet ?
	 * @param p_element L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean refersTo(CElementBase p_element) {
		if (lastRefersToElement == p_element) return lastRefersToResult;
		return storeRefersTo(super.refersTo(p_element)
						|| variable.refersTo(p_element)
						|| valeurAssociee.refersToElement(p_element));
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
		if (super.isLinkedTo(p_element) || variable.isLinkedTo(p_element) || valeurAssociee.isLinkedToElement(p_element)) return true;
		else return false;
	}
	
	/**
	 * Mise à jour à l'état de validité de l'objet en fonction des objets
	 * dont il dépend
	 * @param pourRecalcul Mode de vérification
	 * @param p_v Les vues de la géométrie
	 */
	@Override
	public void updateState(boolean pourRecalcul, DrawContext p_v) {
		super.updateState(pourRecalcul, p_v);
		// valid is first set by the base class, then narrowed. The associated value must be
		// updated before isDefined is read, or a stale state would decide validity.
		valeurAssociee.update(pourRecalcul, p_v);
		valid = valid && valeurAssociee.isDefined();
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
	@Override
	public boolean usesDynamicValue(CValeurDynamique valeurDynamique) {
		return valeurAssociee.calcul.usesValue(valeurDynamique);
	}
	
	/**
	 * Cet objet est-il une affectation ?
	 * @return true
	 */
	@Override
	public boolean isAssignment() {
		return true;
	}
	
	/**
	 * Applique la macro
	 * @param p_mtgApp La fenêtre propriétaire
	 */
	@Override
	public void applyTo(DocumentView p_mtgApp) {
		//On calcule la nouvelle valeur de la variable
		valeurAssociee.update(p_mtgApp.showAll, p_mtgApp.drawContext);
		// The value is recomputed with the current showAll and drawContext before getValue, so the
		// variable receives a fresh result. Only then are dependents repositioned, the view
		// redrawn and the change notified. setValue is not checked against the bounds here;
		// isValid does that.
		boolean selectionVisible = p_mtgApp.showAll;
		DrawContext v = p_mtgApp.drawContext;
		double nouvelleValeur = valeurAssociee.getValue();
		variable.setValue(nouvelleValeur);
		sousListe.updatePositions(selectionVisible, v);

		p_mtgApp.invalidateView();
		p_mtgApp.updateView();
		p_mtgApp.variableChanged(variable);
		running = false;
	}

	/**
	 * Prépare l'application de la macro
	 * @param p_mtgApp La fenêtre propriétaire
	 */
	@Override
	public void prepareApply(DocumentView p_mtgApp) {
		// Does the same recomputation and assignment as applyTo but does not touch dependents or
		// the view. finishApply later reports the change.
		valeurAssociee.update(p_mtgApp.showAll, p_mtgApp.drawContext);
		running = false;
		double valeur = valeurAssociee.getValue();
		variable.setValue(valeur);
	}
	
	/**
	 * Action à réaliser après application de la macro
	 * @param p_mtgApp Fenêtre propriétaire
	 */
	@Override
	public void finishApply(DocumentView p_mtgApp) {
		super.finishApply(p_mtgApp);
		p_mtgApp.variableChanged(variable);
	}
	
	
	/**
	 * Montre si la macro peut être exécutée
	 * @return true si la macro est valide
	 */
	@Override
	public boolean isValid() {
		// Runnable only if the value is defined, the variable is valid, and the value lies within
		// the inclusive bounds. For example, with bounds 0 and 10, a value of 10 passes and 10.5
		// fails. NaN fails both comparisons.
		boolean resultat = valeurAssociee.isDefined() && variable.valid;
		if (resultat) {
			double valeur = valeurAssociee.getValue();
			resultat = ((valeur >= variable.lowerBound) && (valeur <= variable.upperBound));
		}
		return resultat;
	}
	
	/**
	 * Construit la liste des objets dépendant de la variable
	 */
	@Override
	public void rebuildSubList() {
		// Builds a new list bound to the owner list's owner and context, then fills it with the
		// objects depending on variable.
		sousListe = new CListeObjets(listeProprietaire.owner, listeProprietaire.context);
		sousListe.buildDependents(variable, listeProprietaire, this);
	}
	
	/**
	 * Reconstruit la liste interne
	 */
	@Override
	public void refresh() {
		rebuildSubList();
	}

	
	/**
	 * Faire un reset
	 */
	@Override
	public void reset() {
		refresh();
	}
	
	/**
	 * Indique si un objet est effaçable dans le contexte donné
	 * @param liste La liste de l'ensemble
	 * @return false si l'objet n'est jamais supprimable
	 */
	@Override
	public boolean isDeletable(CListeObjets liste) {
		// Deletable only when three conditions hold: the base allows it, the variable is either
		// among the objects being deleted or itself deletable, and the associated value is
		// deletable in that list.
		if (super.isDeletable(liste)
				&& (liste.contains(variable) || variable
						.isDeletable(liste)) && valeurAssociee.isDeletableIn(liste))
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
	public BaseDialog createEditor(MainFrame p_mtgApp) {
		return new MacroValueDialog(p_mtgApp, this, true);
	}
	
	/**
	 * Retourne la chaine descriptive de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String describe() {
		String chaine = getName() + " : "
				+ getString("chinfo127") + " "
				+ valeurAssociee.getFormula() + "\n"
				+ getString("chinfo128") + " "
				+ variable.getName();
		chaine += "\n" + getString("macroApparitionDlg2") + " " + nomMacro;
		if (pointeursSur != null) {
			chaine += "\n" + getString("chinfo200") + " "
					+ pointeursSur.getName();
		}
		if (paramSauv) {
			chaine += "\n" + getString("paneAffichage1");
		}
		return chaine;
	}

	
	/**
	 * Retourne la chaine de description courte de la macro
	 * @return La chaine descriptive
	 */
	@Override
	public String getShortDescription() {
		String chaine = getName() + " : "
				+ getString("chinfo127") + " "
				+ valeurAssociee.getFormula()
				+ "  " + getString("chinfo128")
				+ " " + variable.getName();
		return chaine;
	}
	
	
	/**
	 * Lecture dans un fichier
	 * @param in StreamReader
	 * @param listeSource La liste source
	 */
	@Override
	public void readOld(DataReader in, CListeObjets listeSource)
			throws IOException {
		super.readOld(in, listeSource);
		// Reads follow the writeToStream order: base fields, associated value, variable index.
		// readOld uses the older value and int format.
		valeurAssociee = new CValeurAssocieeAVariable();
		valeurAssociee.readOldValue(in, listeSource);
		variable = (CVariableBornee) listeSource.getElement(in.readOldInt(),
				CVariableBornee.class);
		// The sub list is recreated empty and bound to the source's owner and context.
		// rebuildSubList fills it.
		sousListe = new CListeObjets(listeSource.owner, listeSource.context);
	}

	/**
	 * Lecture dans un fichier
	 * @param in StreamReader
	 * @param listeSource La liste source
	 */
	@Override
	public void readFromStream(DataReader in, CListeObjets listeSource)
			throws IOException {
		super.readFromStream(in, listeSource);
		valeurAssociee = new CValeurAssocieeAVariable();
		valeurAssociee.readValue(in, listeSource);
		variable = (CVariableBornee) listeSource.getElement(in.readInt(),
				CVariableBornee.class);
		sousListe = new CListeObjets(listeSource.owner, listeSource.context);
	}

	/**
	 * Ecriture dans un fichier
	 * @param out StreamWriter
	 * @param listeSource La liste source
	 */
	@Override
	public void writeToStream(DataWriter out, CListeObjets listeSource)
			throws IOException {
		super.writeToStream(out, listeSource);
		// Must stay in the order readFromStream expects: base fields, value, then variable index.
		valeurAssociee.writeValue(out, listeSource);
		out.writeInt(listeSource.indexOfElement(variable));
	}
}
