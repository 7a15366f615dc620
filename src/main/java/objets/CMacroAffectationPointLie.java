package objets;

import app.dialogs.BaseDialog;
import dialogs.MacroPointDialog;

import tasks.DataWriter;
import tasks.DataReader;

import java.awt.Color;
import java.io.IOException;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro destinée à modifier l'abscisse d'un point lié en fonction d'un autre
 */
public class CMacroAffectationPointLie extends CMacro {
	/**
	 * Le point A dont l'abscisse le long du support doit être affectée
	 */
	public CPointLie pointA;
	/**
	 * Le point B dont l'abisscisse doit être lue
	 */
	public CPointLie pointB;

	/**
	 * Leaves pointA and pointB null. Nearly every other method dereferences both, so they must be
	 * set (for instance by readFromStream) before use.
	 */
	public CMacroAffectationPointLie() {
	}

	/**
	 * @param listeProprietaire
	 *            La liste propriétaire qui contient cette macro objet
	 * @param impProto
	 *            L'implémentation correspondant à la macro
	 * @param apparenceIndependante
	 *            Doit-elle être déplacée pour être tracée quand elle déplace un
	 *            objet sur une liste ?
	 * @param couleur
	 *            La couleur
	 * @param xNom
	 *            Position x de l'étiquette
	 * @param yNom
	 *            Position y de l'étiquette
	 * @param decNomX
	 *            Décalage x du texte par rapport à la position donnée
	 * @param decNomY
	 *            Décalage y du texte par rapport à la position donnée
	 * @param masque
	 *            Est-ce un objet masqué ?
	 * @param nomMacro
	 *            l'étiquette du bouton de la macro
	 * @param paramSauv
	 *            Pour n'utiliser le bouton de la macro que dans certaines
	 *            conditions
	 * @param couleurSave
	 *            La cuouleur du texte de la légende
	 * @param descriptionMacro
	 *            La description de la macro
	 * @param pointA
	 *            Le point mobile dont l'abscisse le long du support est
	 *            modifiée
	 * @param pointB
	 *            Le point B dont l'abscisse est lue
	 * @param ordreAffichage
	 *            Ordre d'affichage
	 * @param styleEpaisseurTrait
	 *            Epaisseur de la trace et flèche éventuelle
	 */
	public CMacroAffectationPointLie(CListeObjets listeProprietaire,
			CImplementationProto impProto, boolean apparenceIndependante,
			Color couleur, double xNom, double yNom, double decNomX,
			double decNomY, boolean masque, CPointAncetre ptSontPointeurs,
			int nStyleCodage,
			boolean paramSauv, Color couleurSave, String nomMacro,
			String descriptionMacro, CPointLie pointA, CPointLie pointB,
			int ordreAffichage, int styleEpaisseurTrait) {
		super(listeProprietaire, impProto, apparenceIndependante, couleur,
				xNom, yNom, decNomX, decNomY, masque, ptSontPointeurs,
				nStyleCodage,
				paramSauv, couleurSave, nomMacro, descriptionMacro,
				ordreAffichage, styleEpaisseurTrait);
		// Both points are stored as given, with no null check. dependsOn, isValid, applyTo and
		// describe dereference them.
		this.pointA = pointA;
		this.pointB = pointB;
	}

	/**
	 * Renvoie une copie de l'objet à partir de la liste d'objets source et de la liste
	 * d'objets copiés
	 * @param listeSource Liste source
	 * @param listeCible Liste cible
	 * @return L'objet copié
	 */
	@Override
	public CElementBase copy(CListeObjets listeSource,
			CListeObjets listeCible) {
		// References are carried over by position: an element at index i in listeSource maps to
		// the element at index i in listeCible. For example, if pointA is element 5 of the source,
		// the copy gets element 5 of the target. Both lists must line up.
		int indexA = listeSource.indexOfElement(pointA);
		int indexB = listeSource.indexOfElement(pointB);
		int indexPointeursSur = listeSource.indexOfElement(pointeursSur);
		int indexImpProto = listeSource.indexOfElement(impProto);
		return new CMacroAffectationPointLie(listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class),
				apparenceIndependante, couleur, xNom, yNom, decNomX, decNomY, masque,
				(CPointAncetre) listeCible.getElement(indexPointeursSur, CPointAncetre.class),
				nStyleCodage, paramSauv, couleurSave, nomMacro, descriptionMacro,
				(CPointLie) listeCible.getElement(indexA, CPointLie.class),
				(CPointLie) listeCible.getElement(indexB, CPointLie.class),
				ordreAffichage, styleEpaisseurTrait);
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
		// Returns the cached answer when the same element is asked again. storeDependsOn records
		// each new answer, so repeated queries skip the recursive walk.
		if (lastDependsOnElement == p_element)
			return lastDependsOnResult;
		return storeDependsOn(super.dependsOn(p_element) || pointA.dependsOn(p_element)
				|| pointB.dependsOn(p_element));
	}

	/**
	 * L'objet référence-t-il un autre objet ?
	 * 
	 * @param p_element
	 *            L'objet dont on veut déterminer si l'objet dépend
	 * @return true si l'objet dépend de l'autre
	 */
	@Override
	public boolean refersTo(CElementBase p_element) {
		if (lastRefersToElement == p_element)
			return lastRefersToResult;
		return storeRefersTo(super.refersTo(p_element) || pointA.refersTo(p_element)
				|| pointB.refersTo(p_element));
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
		// Not cached, unlike dependsOn and refersTo.
		if (super.isLinkedTo(p_element) || pointA.isLinkedTo(p_element)
				|| pointB.isLinkedTo(p_element))
			return true;
		else
			return false;
	}

	/**
	 * Valide si les points liés origine et extrémité sont valides
	 */
	@Override
	public boolean isValid() {
		// Only the two points' validity is checked. Base class state is not consulted.
		return (pointA.valid && pointB.valid);
	}

	/**
	 * Applique la macro
	 * 
	 * @param p_mtgApp
	 *            La fenêtre propriétaire
	 */
	@Override
	public void applyTo(DocumentView p_mtgApp) {
		// B's abscissa is copied onto A as a raw number, with no conversion between the two
		// supports. updateAfterMove must follow so objects depending on A are recomputed. running
		// is cleared last because the macro completes in one step.
		pointA.setAbscissa(pointB.abscissa);
		p_mtgApp.updateAfterMove();
		running = false;
	}

	/**
	 * Indique si la macro utilise un point lié donné
	 * 
	 * @param pointLie
	 *            Le point lié à tester
	 * @return true si la macro utilise un objet donné
	 */
	@Override
	public boolean usesPoint(CPointLie pointLie) {
		if ((pointB == pointLie) || (pointA == pointLie))
			return true;
		return false;
	}

	/**
	 * Remplace un pointeur sur par un autre
	 * 
	 * @param ptSontPointeurs
	 *            Le pointeur à remplacer
	 * @param surNouveau
	 *            Le nouveau pointeur sur
	 */
	@Override
	public void replaceAncestor(CPointAncetre ptSontPointeurs,
			CPointAncetre surNouveau) {
		// Both tests run, so if A and B are the same point, both are replaced. The cast throws
		// ClassCastException if surNouveau is not a CPointLie.
		if (pointB == ptSontPointeurs)
			pointB = (CPointLie) surNouveau;
		if (pointA == ptSontPointeurs)
			pointA = (CPointLie) surNouveau;
	}

	/**
	 * Retourne la chaine descriptive de la macro
	 * 
	 * @return La chaine descriptive
	 */
	@Override
	public String describe() {
		String chaine = getName() + " : "
				+ getString("chinfo126") + " "
				+ pointA.getName() + "\n"
				+ getString("chinfo230") + " "
				+ pointB.getName();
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
	 * 
	 * @return La chaine descriptive
	 */
	@Override
	public String getShortDescription() {
		String chaine = getName() + " : "
				+ getString("chinfo126") + " "
				+ pointA.getName() + " "
				+ getString("chinfo230") + " "
				+ pointB.getName();
		return chaine;
	}

	/**
	 * Collecte les objets de base par rapport auxquels le point est défini
	 * 
	 * @param p_mtgApp
	 *            Fenêtre propriéticaire
	 * @param liste
	 *            La liste dans laquelle chercher les objets dont dépend l'objet
	 *            courant
	 */
	@Override
	public void collectDependencies(MainFrame p_mtgApp,
			CListeObjets liste) {
		// Base objects of A are added first, then those of B.
		liste.addBaseObjectsOf(pointA);
		liste.addBaseObjectsOf(pointB);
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
	 * Crée la boîte de dialogue de propriétés associée
	 * @param p_mtgApp Fenêtre parent
	 * @return  La boîte de dialogue
	 */
	@Override
	public BaseDialog createEditor(MainFrame p_mtgApp) {
		return new MacroPointDialog(p_mtgApp, this, true);
	}

	/**
	 * Indique si un objet est effaçable dans le contexte donné
	 * 
	 * @param liste
	 *            La liste de l'ensemble
	 * @return false si l'objet n'est jamais supprimable
	 */
	@Override
	public boolean isDeletable(CListeObjets liste) {
		// Deletion is always refused, whatever the list.
		return false;
	}

	/**
	 * Lecture dans un fichier
	 * 
	 * @param p_in
	 *            StreamReader
	 * @param p_listeSource
	 *            La liste source
	 */
	@Override
	public void readOld(DataReader p_in, CListeObjets p_listeSource)
			throws IOException {
		super.readOld(p_in, p_listeSource);
		// Reads use the order writeToStream produces: base fields, then A's index, then B's index.
		// readOldInt is used for the older format.
		pointA = (CPointLie) p_listeSource.getElement(p_in
				.readOldInt(), CPointLie.class);
		pointB = (CPointLie) p_listeSource.getElement(p_in
				.readOldInt(), CPointLie.class);
	}

	/**
	 * Lecture dans un fichier
	 * 
	 * @param p_in
	 *            StreamReader
	 * @param p_listeSource
	 *            La liste source
	 */
	@Override
	public void readFromStream(DataReader p_in, CListeObjets p_listeSource)
			throws IOException {
		super.readFromStream(p_in, p_listeSource);
		pointA = (CPointLie) p_listeSource.getElement(p_in
				.readInt(), CPointLie.class);
		pointB = (CPointLie) p_listeSource.getElement(p_in
				.readInt(), CPointLie.class);
	}

	/**
	 * Ecriture dans un fichier
	 * 
	 * @param p_out
	 *            StreamWriter
	 * @param p_listeSource
	 *            La liste source
	 */
	@Override
	public void writeToStream(DataWriter p_out, CListeObjets p_listeSource)
			throws IOException {
		super.writeToStream(p_out, p_listeSource);
		// Must match readFromStream: base fields, then index of A, then index of B.
		p_out.writeInt(p_listeSource.indexOfElement(pointA));
		p_out.writeInt(p_listeSource.indexOfElement(pointB));
	}
}
