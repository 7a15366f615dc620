package objets;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.DrawContext;

import util.CodeDecoder;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import taldalix.MainFrame;

/**
 * Point d'intersection de deux droites
 */

public class CIntDroiteDroite extends CPointAncetre {

	// ---------
	// Variables
	// ---------
	/**
	 * Les deux droites dont on affiche le point d'intersection
	 */
	private CDroiteAncetre firstLine, secondLine;

	/**
	 * Point recevant le resultat du calcul d'intersection
	 */
	private Point2D.Double intersection = new Point2D.Double();

	// --------------------------
	// Methodes redefinies de CPointAncetre
	// --------------------------

	/**
	 * Constructeur par defaut
	 */
	public CIntDroiteDroite() {
	}

	/**
	 * Constructeur de gestion des intersections entre droites
	 * @param pc La liste propriétaire
	 * @param pp La liste des prototypes
	 * @param ph caché par conception
	 * @param pCoul La couleur
	 * @param pMasque Masquage de la presentation
	 * @param pXNom Position x du nom
	 * @param pYNom Position y du nom
	 * @param pNomMasque masquage du nom
	 * @param pNom Le nom eventuel
	 * @param pTaillePoliceEltPt Taille de la police du nom
	 * @param pStylePoliceEltPt Style de la police du nom
	 * @param pdr1 La premiere droite
	 * @param pdr2 La deuxieme droite
	 * @param pparDefaut caché par défaut
	 */
	public CIntDroiteDroite(CListeObjets pc, CImplementationProto pp,
							boolean ph, Color pCoul,
							boolean pMasque, double pXNom, double pYNom,
							boolean pNomMasque, String pNom,
							int pTaillePoliceEltPt, int pStylePoliceEltPt,
							CDroiteAncetre pdr1, CDroiteAncetre pdr2,
							boolean pparDefaut) {
	
		super(pc, pp, ph, pCoul, pMasque, pXNom, pYNom, pNomMasque, pNom,
				pTaillePoliceEltPt,pStylePoliceEltPt,pparDefaut);
		firstLine = pdr1;
		secondLine = pdr2;
	}

	/**
	 * Repond a la duplication
	 * @param pListeSource La liste source
	 * @param pListeDest La liste destination
	 * @return Element duplique
	 */
	@Override
	public CElementBase copyTo(CListeObjets pListeSource,
			CListeObjets pListeDest) {
		// The lines and the prototype are found by their index in the source list and fetched at
		// the same index in the destination list, so both lists must hold the copied objects in
		// the same order.
		int index = pListeSource.indexOfElement(firstLine);
		int index1 = pListeSource.indexOfElement(secondLine);
		int index2 = pListeSource.indexOfElement(implementationProto);
		return new CIntDroiteDroite(pListeDest, (CImplementationProto) pListeDest.getElement(index2,
						CImplementationProto.class), intermediate, color, labelHidden, labelOffsetX, labelOffsetY,
						masked, name, fontSize, shape, (CDroiteAncetre) pListeDest.getElement(index,
								CDroiteAncetre.class), (CDroiteAncetre) pListeDest
								.getElement(index1, CDroiteAncetre.class), fixed);
	}

	/**
	 * Retourne la description du point d'intersection de deux droites
	 * @return La description
	 */
	@Override
	public String getDescription() { // Description
		// The label is built as name, then the first line's name and the second line's name, each
		// after a localized connector.
		return getName() + " : " + translate("chinfo193") + " " + firstLine.getName()
		+ " " + translate("chinfo194") + " "
				+ secondLine.getName();
	}

	/**
	 * Ajoute les objets dont depend ce point d'intersection de droites
	 * a une liste
	 * @param li Le cadre appelant
	 * @param liste La liste a completer
	 */
	@Override
	public void addDependencies(MainFrame li, CListeObjets liste) {
		liste.addObject(firstLine);
		liste.addObject(secondLine);
	}

	/**
	 * Indique si ce point d'intersection depend de pere.
	 * @param pere L'objet dont on demande s'il est pere
	 * @return true si ce point depend de pere
	 */
	@Override
	public boolean dependsOn(CElementBase pere) {
		// One-entry cache: asking again about the same object returns the stored result without
		// walking both lines again.
		if (lastDependencyQuery == pere)
			return lastDependencyResult;
		return cacheDependencyResult(super.dependsOn(pere)
				|| (firstLine.dependsOn(pere) || secondLine.dependsOn(pere)));
	}

	/**
	 * Indique si ce point d'intersection depend de l'objet indiqué
	 * @param pe L'objet dont on veut savoir si on depend de lui
	 * @return true si ce point depend de l'objet
	 */
	@Override
	public boolean containsElement(CElementBase pe) {
		if (lastContainsQuery == pe)
			return lastContainsResult;
		return cacheContainsResult(super.containsElement(pe)
				|| (firstLine.containsElement(pe) || secondLine
						.containsElement(pe)));

	}

	/**
	 * Indique si ce point d'intersection utilise l'objet indiqué
	 * @param p L'objet dont on veut savoir s'il est utilise
	 * @return true si l'objet est utilise
	 */
	@Override
	public boolean isLinkedTo(CElementBase p) {
		// Unlike dependsOn, this does not consult the superclass. It is true for this point itself
		// or when either generating line uses p.
		return p == this || (firstLine.isLinkedTo(p) || secondLine.isLinkedTo(p));
	}

	/**
	 * Ce point d'intersection est uniquement défini par ses deux droites generatrices
	 * sauf si elles sont les mêmes ou si elles sont parallèles...
	 * @param appelant Le cadre appelant
	 * @param ptDEc Le contexte
	 */
	@Override
	public void recompute(boolean appelant, DrawContext ptDEc) {
		// The intersection is only computed when both lines are valid. Otherwise the point keeps
		// its last position.
		exists = (firstLine.exists && secondLine.exists);
		if (!exists)
			return;
		double x1;
		double y1;
		// On calcule le point d'intersection : il n'existe que si le code vaut 2
		int code = CodeDecoder.intersect(firstLine.originX, firstLine.originY, firstLine.direction,
				secondLine.originX, secondLine.originY, secondLine.direction,
				intersection);
		// Any other result code, for instance parallel or identical lines, makes the point invalid
		// without moving it.
		if (code != 2)
			exists = false;
		else {
			x1 = intersection.x;
			y1 = intersection.y;

			// The computed point must also be accepted by containsPoint on each line. Otherwise
			// the point is invalid, and the position is not updated.
			if (firstLine.containsPoint(x1, y1)
					&& secondLine.containsPoint(x1, y1)) {
				// The position is set before the superclass update so that the update works on the
				// new coordinates.
				super.setPosition(x1, y1);
				super.recompute(appelant, ptDEc);
				}
			else
				exists = false;
		}
	}

	/**
	 * Retourne la nature de ce point
	 * @return Toujours 2
	 */
	@Override
	public long getType() {
		return 2L;
	}

	// --------------------------------------
	// Persistance de la classe sous forme de flux
	// --------------------------------------

	/**
	 * Lecture de l'intersection des droites sur un flux de persistance
	 * @param pf Flux de lecture de l'objet
	 * @param pListe Liste à laquelle sera ajouté l'objet
	 */
	@Override
	public void readLegacy(DataReader pf, CListeObjets pListe)
	throws IOException {
		// Two indices follow the superclass data, first line then second line. They are read back
		// with readOldInt in this format.
		super.readLegacy(pf, pListe);
		int firstIndex = pf.readOldInt();
		int secondIndex = pf.readOldInt();
		// Renseigne les 2 droites.
		firstLine = (CDroiteAncetre) pListe.getElement(firstIndex,
				CDroiteAncetre.class);
		secondLine = (CDroiteAncetre) pListe.getElement(secondIndex,
				CDroiteAncetre.class);
	}

	/**
	 * Cet objet est-il le même que l'objet indiqué ?
	 * @param p L'objet que l'on compare
	 * @return true si les deux points sont definis par les memes droites
	 */
	@Override
	public boolean coincidesWith(CElementBase p) {
		boolean egal = false;
		// Only an object of exactly this class can match. The pair of lines is compared in either
		// order, so intersecting (d1, d2) equals intersecting (d2, d1).
		if (p.getClass() == getClass()) {
				CIntDroiteDroite inter = (CIntDroiteDroite) p;
				egal = ((firstLine == inter.firstLine) && (secondLine == inter.secondLine) || 
						((firstLine == inter.secondLine) && (secondLine == inter.firstLine)));
				}
		return egal;
	}
	/**
	 * Cet objet est-il valide ?
	 * @param l La liste d'objets
	 * @return Valide s'il ne depend pas d'objets non valides
	 */
	@Override
	public boolean isValidIn(CListeObjets l) {
		// Each line counts as valid if the list already contains it or if it is itself valid in
		// that list.
		return (((l.contains(firstLine)) || (firstLine.isValidIn(l))) &&
				((l.contains(secondLine)) || (secondLine.isValidIn(l))));
	}

	// --------------------
	// Version lecture / ecriture du flux de persistance
	// --------------------

	/**
	 * Lecture de l'intersection des droites sur un flux de persistance
	 * @param pf Flux de lecture de l'objet
	 * @param pListe Liste à laquelle sera ajouté l'objet
	 */
	@Override
	public void read(DataReader pf, CListeObjets pListe)
	throws java.io.IOException {
		super.read(pf, pListe);
		// In this format the indices are read with readInt, the same call write uses, in the
		// same order: first line, then second.
		int firstIndex = pf.readInt();
		int secondIndex = pf.readInt();
		// Renseigne les 2 droites.
		firstLine = (CDroiteAncetre) pListe.getElement(firstIndex,
				CDroiteAncetre.class);
		secondLine = (CDroiteAncetre) pListe.getElement(secondIndex,
				CDroiteAncetre.class);
	}

	/**
	 * Ecriture de l'intersection des droites sur un flux de persistance
	 * @param pf Flux d'ecriture binaire
	 * @param pListe Liste auquel appartient l'objet
	 */
	@Override
	public void write(DataWriter pf, CListeObjets pListe)
	throws java.io.IOException {
		super.write(pf, pListe);
		pf.writeInt(pListe.indexOfElement(firstLine));
		pf.writeInt(pListe.indexOfElement(secondLine));
	}

	/**
	 * Vrai si la droite indiquee est l'une des deux droites generatrices
	 * ou si la classe parente l'indique.
	 */
	@Override
	public boolean intersectsLine(CDroiteAncetre d) {
		// The two generating lines always count, whatever the superclass answers.
		return super.intersectsLine(d) || d == firstLine || d == secondLine;
	}

}
