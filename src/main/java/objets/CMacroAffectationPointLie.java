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
	 * set (for instance by read) before use.
	 */
	public CMacroAffectationPointLie() {
	}

	/**
	 * @param listeObjets
	 *            La liste propriétaire qui contient cette macro objet
	 * @param implementationProto
	 *            L'implémentation correspondant à la macro
	 * @param masked
	 *            Doit-elle être déplacée pour être tracée quand elle déplace un
	 *            objet sur une liste ?
	 * @param color
	 *            La color
	 * @param positionX
	 *            Position x de l'étiquette
	 * @param positionY
	 *            Position y de l'étiquette
	 * @param labelOffsetX
	 *            Décalage x du texte par rapport à la position donnée
	 * @param labelOffsetY
	 *            Décalage y du texte par rapport à la position donnée
	 * @param flag
	 *            Est-ce un objet masqué ?
	 * @param macroName
	 *            l'étiquette du bouton de la macro
	 * @param showMark
	 *            Pour n'utiliser le bouton de la macro que dans certaines
	 *            conditions
	 * @param couleurMasque
	 *            La cuouleur du texte de la légende
	 * @param nomMacro
	 *            La description de la macro
	 * @param pointA
	 *            Le point mobile dont l'abscisse le long du support est
	 *            modifiée
	 * @param pointB
	 *            Le point B dont l'abscisse est lue
	 * @param nItemId
	 *            Ordre d'affichage
	 * @param macroDimension
	 *            Epaisseur de la trace et flèche éventuelle
	 */
	public CMacroAffectationPointLie(CListeObjets listeObjets,
			CImplementationProto implementationProto, boolean masked,
			Color color, double positionX, double positionY, double labelOffsetX,
			double labelOffsetY, boolean flag, CPointAncetre ptSontPointeurs,
			int fontSize,
			boolean showMark, Color couleurMasque, String macroName,
			String nomMacro, CPointLie pointA, CPointLie pointB,
			int nItemId, int macroDimension) {
		super(listeObjets, implementationProto, masked, color,
				positionX, positionY, labelOffsetX, labelOffsetY, flag, ptSontPointeurs,
				fontSize,
				showMark, couleurMasque, macroName, nomMacro,
				nItemId, macroDimension);
		// Both points are stored as given, with no null check. dependsOn, isValidIn, execute and
		// getDescription dereference them.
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
	public CElementBase copyTo(CListeObjets listeSource,
			CListeObjets listeCible) {
		// References are carried over by position: an element at index i in listeSource maps to
		// the element at index i in listeCible. For example, if pointA is element 5 of the source,
		// the copy gets element 5 of the target. Both lists must line up.
		int indexA = listeSource.indexOfElement(pointA);
		int indexB = listeSource.indexOfElement(pointB);
		int indexPointeursSur = listeSource.indexOfElement(linkedPoint);
		int indexImpProto = listeSource.indexOfElement(implementationProto);
		return new CMacroAffectationPointLie(listeCible,
				(CImplementationProto) listeCible.getElement(indexImpProto, CImplementationProto.class),
				masked, color, positionX, positionY, labelOffsetX, labelOffsetY, affectedByCalculation,
				(CPointAncetre) listeCible.getElement(indexPointeursSur, CPointAncetre.class),
				fontSize, showMark, couleurMasque, macroName, nomMacro,
				(CPointLie) listeCible.getElement(indexA, CPointLie.class),
				(CPointLie) listeCible.getElement(indexB, CPointLie.class),
				nItemId, macroDimension);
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
		// Returns the cached answer when the same element is asked again. cacheDependencyResult records
		// each new answer, so repeated queries skip the recursive walk.
		if (lastDependencyQuery == p_element)
			return lastDependencyResult;
		return cacheDependencyResult(super.dependsOn(p_element) || pointA.dependsOn(p_element)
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
	public boolean containsElement(CElementBase p_element) {
		if (lastContainsQuery == p_element)
			return lastContainsResult;
		return cacheContainsResult(super.containsElement(p_element) || pointA.containsElement(p_element)
				|| pointB.containsElement(p_element));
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
		// Not cached, unlike dependsOn and containsElement.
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
	public boolean canExecute() {
		// Only the two points' validity is checked. Base class state is not consulted.
		return (pointA.exists && pointB.exists);
	}

	/**
	 * Applique la macro
	 * 
	 * @param p_mtgApp
	 *            La fenêtre propriétaire
	 */
	@Override
	public void execute(DocumentView p_mtgApp) {
		// B's abscissa is copied onto A as a raw number, with no conversion between the two
		// supports. refreshFigure must follow so objects depending on A are recomputed. pending
		// is cleared last because the macro completes in one step.
		pointA.setAbscissa(pointB.alpha);
		p_mtgApp.refreshFigure();
		pending = false;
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
	public void replaceParent(CPointAncetre ptSontPointeurs,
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
	public String getDetailedDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo126") + " "
				+ pointA.getName() + "\n"
				+ translate("chinfo230") + " "
				+ pointB.getName();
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
	 * 
	 * @return La chaine descriptive
	 */
	@Override
	public String getDescription() {
		String chaine = getName() + " : "
				+ translate("chinfo126") + " "
				+ pointA.getName() + " "
				+ translate("chinfo230") + " "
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
	public void addDependencies(MainFrame p_mtgApp,
			CListeObjets liste) {
		// Base objects of A are added first, then those of B.
		liste.addObjects(pointA);
		liste.addObjects(pointB);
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
	public BaseDialog createDialog(MainFrame p_mtgApp) {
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
	public boolean isValidIn(CListeObjets liste) {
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
	public void readLegacy(DataReader p_in, CListeObjets p_listeSource)
			throws IOException {
		super.readLegacy(p_in, p_listeSource);
		// Reads use the order write produces: base fields, then A's index, then B's index.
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
	public void read(DataReader p_in, CListeObjets p_listeSource)
			throws IOException {
		super.read(p_in, p_listeSource);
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
	public void write(DataWriter p_out, CListeObjets p_listeSource)
			throws IOException {
		super.write(p_out, p_listeSource);
		// Must match read: base fields, then index of A, then index of B.
		p_out.writeInt(p_listeSource.indexOfElement(pointA));
		p_out.writeInt(p_listeSource.indexOfElement(pointB));
	}
}
