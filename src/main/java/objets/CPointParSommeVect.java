/*
 * Places a point M at a base point shifted by the sum of two vectors, so that vector(base, M) = v1
 * + v2. recompute requires all three parents to exist and then adds both vectors' components to
 * the base coordinates. The dependency, containment, link and validity queries each check the same
 * three parents. Saving writes three indices into the destination list (base, first vector, second
 * vector), and read takes them back in that order. addDependencies lays the sum out head to tail
 * with two translations.
 */
package objets;

import tasks.DataWriter;
import tasks.DataReader;

import drawing.DrawContext;
import util.GeometryFactory;
import util.DefaultStyle;

import java.awt.Color;
import java.io.IOException;

import taldalix.MainFrame;

public class CPointParSommeVect extends CPointAncetre {
	/**
	 * The base is set by the constructor or by read, and replaceParent can later swap it. The two
	 * vectors are not replaced anywhere in this class.
	 */
	private CPointAncetre cBase;

	private CVecteur cVecteur1;

	private CVecteur cVecteur2;

	public CPointParSommeVect() {
		super();
	}

	public CPointParSommeVect(CListeObjets listeProprietaire,
			CImplementationProto implementationProto, boolean masque,
			Color couleur, boolean effacementFond, double x, double y,
			boolean nomMasque, String nom, int decalageNomX, int decalageNomY,
			CPointAncetre cBase,
			CVecteur cVecteur1, CVecteur cVecteur2,boolean pointLieALorigine) {
		super(listeProprietaire, implementationProto, masque, couleur,
				effacementFond, x, y, nomMasque, nom, decalageNomX,
				decalageNomY,pointLieALorigine);
		this.cBase = cBase;
		this.cVecteur1 = cVecteur1;
		this.cVecteur2 = cVecteur2;
	}

	@Override
	public CElementBase copyTo(CListeObjets source, CListeObjets cible) {
		// Each parent's index in the source list is reused to fetch the matching element from the
		// target list, so the two lists must hold the parents at the same positions.
		int nBase = source.indexOfElement(cBase);
		int nVecteur1 = source.indexOfElement(cVecteur1);
		int nVecteur2 = source.indexOfElement(cVecteur2);
		int nImplementationProto = source.indexOfElement(implementationProto);
		return new CPointParSommeVect(cible, (CImplementationProto) cible
				.getElement(nImplementationProto, CImplementationProto.class), intermediate,
				color, labelHidden, labelOffsetX, labelOffsetY, masked, name, fontSize, shape,
				(CPointAncetre) cible.getElement(nBase, CPointAncetre.class),
				(CVecteur) cible.getElement(nVecteur1, CVecteur.class),
				(CVecteur) cible.getElement(nVecteur2, CVecteur.class),
				fixed);
	}
	@Override
	public String getDetailedDescription() {
		// The text is the same as getDescription, except that a line break rather than a space
		// separates the title from the equation.
		return getName() + " : " + translate("chinfo217")+"\n"
				+ translate("chinfo218") + "(" + cBase.getName()
				+ getName() + ") = " + translate("chinfo218") + "(" + cVecteur1.origin.getName()
				+ cVecteur1.extremity.getName() + ") + " + translate("chinfo218") + "(" + cVecteur2.origin.getName()
				+ cVecteur2.extremity.getName() + ")";
	}
	@Override
	public String getDescription() {
		return getName() + " : " + translate("chinfo217") + " "
				+ translate("chinfo218") + "(" + cBase.getName()
				+ getName() + ") = " + translate("chinfo218") + "(" + cVecteur1.origin.getName()
				+ cVecteur1.extremity.getName() + ") + " + translate("chinfo218") + "(" + cVecteur2.origin.getName()
				+ cVecteur2.extremity.getName() + ")";
	}

	@Override
	public void addDependencies(MainFrame fen,
			CListeObjets listeProprietaire) {
		listeProprietaire.addObject (cBase);
		listeProprietaire.addObject (cVecteur1);
		listeProprietaire.addObject (cVecteur2);
		// Translating the base by v1 gives image1, and translating image1 by v2 gives image2. Each
		// vector is redrawn from its new origin in the colour of the vector it copies.
		CTransParVect transVect1 = new CTransParVect(listeProprietaire, null,
				false, cVecteur1);
		listeProprietaire.addObject (transVect1);
		CPointImage imagePoint1 = new CPointImage(listeProprietaire, null,
				false, GeometryFactory.getColor(1), 5, 2, cBase, transVect1);
		imagePoint1.markAsIntermediate();
		listeProprietaire.addObject (imagePoint1);
		CVecteur vecteur1= new CVecteur(listeProprietaire, null, false, cVecteur1.color, false, DefaultStyle.NORMAL,
				cBase, imagePoint1, 1);
		listeProprietaire.addObject (vecteur1);
		CTransParVect transVect2 = new CTransParVect(listeProprietaire, null,
				false, cVecteur2);
		listeProprietaire.addObject (transVect2);
		CPointImage imagePoint2 = new CPointImage(listeProprietaire, null,
				false, GeometryFactory.getColor(1), 5, 2, imagePoint1, transVect2);
		imagePoint2.markAsIntermediate();
		listeProprietaire.addObject (imagePoint2);
		// The second drawn vector starts at image1, not at the base, so the two arrows chain head
		// to tail.
		CVecteur vecteur2= new CVecteur(listeProprietaire, null, false, cVecteur2.color, false, DefaultStyle.NORMAL,
				imagePoint1, imagePoint2, 1);
		listeProprietaire.addObject (vecteur2);
	}

	@Override
	public boolean dependsOn(CElementBase ptrObj) {
		// Same object as the previous query: reuse the cached answer
		if (lastDependencyQuery == ptrObj)
			return lastDependencyResult;
		// The point is dependent when the inherited check or any of the three parents depends on
		// ptrObj. A repeated query for the same object gets the cached answer above.
		return cacheDependencyResult(super.dependsOn(ptrObj)
				|| 
				(cBase.dependsOn(ptrObj) || cVecteur1.dependsOn(ptrObj) ||
						cVecteur2.dependsOn(ptrObj)));
	}

	@Override
	public boolean containsElement(CElementBase ptrObj) {
		if (lastContainsQuery == ptrObj)
			return lastContainsResult;
		return cacheContainsResult(super.containsElement(ptrObj)
				|| (cBase.containsElement(ptrObj) || cVecteur1.containsElement(ptrObj)
						|| cVecteur2.containsElement(ptrObj)));
	}

	@Override
	public boolean isLinkedTo(CElementBase ptrObj) {
		if (ptrObj == this)
			return true;
		if (cBase.isLinkedTo (ptrObj)|| 
				cVecteur1.isLinkedTo (ptrObj)
				|| cVecteur2.isLinkedTo (ptrObj))
			return true;
		return false;
	}

	@Override
	public void recompute(boolean positionRectreprojete, DrawContext trans) {
		// If any parent is missing, the point stops existing and returns early, so it keeps its
		// last coordinates.
		exists = (cBase.exists && cVecteur1.exists && cVecteur2.exists);
		if (!exists)
			return;
		// For example, a base at (1, 1), v1 from (0, 0) to (2, 0) and v2 from (5, 5) to (5, 8)
		// give x = 1 + 2 − 0 + 5 − 5 = 3 and y = 1 + 0 − 0 + 8 − 5 = 4, so the point is (3, 4).
		super.setPosition(cBase.pointX + cVecteur1.extremityX - cVecteur1.originX
				+ cVecteur2.extremityX - cVecteur2.originX, cBase.pointY + cVecteur1.extremityY
				- cVecteur1.originY + cVecteur2.extremityY - cVecteur2.originY);
		super.recompute(positionRectreprojete, trans);
	}

	@Override
	public boolean coincidesWith(CElementBase pt) {
		if (pt.getClass() != this.getClass())
			return false;
		// Parents are compared with coincidesWith rather than by reference, so distinct but
		// coinciding base points or vectors still match.
		CPointParSommeVect ptEq = (CPointParSommeVect) pt;
		// The two vectors may be given in either order
		if (!cBase.coincidesWith(ptEq.cBase)
				|| 
				!(cVecteur1.coincidesWith(ptEq.cVecteur1)
						&& cVecteur2.coincidesWith(ptEq.cVecteur2) || cVecteur1.coincidesWith
						(ptEq.cVecteur2)
						&& cVecteur2.coincidesWith(ptEq.cVecteur1)))
			return false;
		return true;
	}

	@Override
	public void replaceParent(CPointAncetre ptOriginal,
			CPointAncetre ptRemplacant) {
		if (cBase == ptOriginal)
			cBase = ptRemplacant;
	}
	@Override
	public boolean isValidIn(CListeObjets listeProprietaire) {
		// Each of the three parents must already be in the list or be valid in it.
		if ((listeProprietaire.contains(cBase)||cBase.isValidIn(listeProprietaire))
				&& (listeProprietaire.contains(cVecteur1) || cVecteur1.isValidIn(listeProprietaire))
				&& (listeProprietaire.contains(cVecteur2) || cVecteur2.isValidIn(listeProprietaire)))
			return true;
		return false;
	}
	@Override
	public void read(DataReader input, CListeObjets listeSource)
			throws IOException {
		super.read(input, listeSource);
		// The read order must match write: base, first vector, second vector.
		int pIndicePtPere = input.readInt();
		int pIndiceVecteur1 = input.readInt();
		int pIndiceVecteur2 = input.readInt();
		// All three indices are read from the stream before any lookup, and each is resolved in
		// listeSource with the class it is cast to.
		cBase = (CPointAncetre) listeSource.getElement(pIndicePtPere,
				CPointAncetre.class);
		cVecteur1 = (CVecteur) listeSource.getElement(pIndiceVecteur1,
				CVecteur.class);
		cVecteur2 = (CVecteur) listeSource.getElement(pIndiceVecteur2,
				CVecteur.class);
	}

	@Override
	public void write(DataWriter output,
			CListeObjets listeDestination) throws IOException {
		super.write(output, listeDestination);
		// These values are written after the inherited data, in the order read expects. Swapping
		// the two vector lines would swap the vectors on reload, which keeps the sum but changes
		// the description text.
		output.writeInt(listeDestination.indexOfElement(cBase));
		output.writeInt(listeDestination.indexOfElement(cVecteur1));
		output.writeInt(listeDestination.indexOfElement(cVecteur2));
	}
}
