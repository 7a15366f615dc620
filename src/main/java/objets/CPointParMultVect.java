/*
 * Places a point M so that the vector from a base point to M equals a real coefficient times a
 * given vector, so M = base + k·(extremity − origin). recompute first refreshes the coefficient,
 * then derives existence from the three parents and sets the position. The dependency, containment
 * and link queries all check those same three parents. Saving writes the base and the vector as
 * indices into the destination list, followed by the coefficient, and read consumes them in that
 * order, so the two methods must change together. addDependencies rebuilds the point as a chain of
 * a translation, a homothety and their images.
 */
package objets;

import app.dialogs.BaseDialog;
import app.dialogs.VectorProductPointDialog;

import tasks.DataWriter;
import tasks.DataReader;

import drawing.DrawContext;
import util.GeometryFactory;
import util.DefaultStyle;

import java.awt.Color;
import java.io.IOException;

import taldalix.MainFrame;

public class CPointParMultVect extends CPointAncetre {
	/**
	 * The parent fields are public. replaceParent swaps only cBase, so cVecteur and cReel keep the
	 * objects set by the constructor or by read.
	 */
	public CPointAncetre cBase;
	public CVecteur cVecteur;
	public CValeurAssocieeAVariable cReel;

	public CPointParMultVect() {
		super();
	}

	public CPointParMultVect(CListeObjets listeProprietaire,
			CImplementationProto implementationProto, boolean masque,
			Color couleur, boolean effacementFond, double x, double y,
			boolean nomMasque, String nom, int decalageNomX,
			int decalageNomY, CPointAncetre cBase, CVecteur cVecteur,
			CValeurAssocieeAVariable cReel,boolean pointLieALorigine
	) {
		super(listeProprietaire, implementationProto, masque, couleur,
				effacementFond, x, y, nomMasque, nom, decalageNomX,
				decalageNomY,pointLieALorigine);
		this.cBase = cBase;
		this.cVecteur = cVecteur;
		this.cReel = cReel;
	}

	@Override
	public CElementBase copyTo(CListeObjets source, CListeObjets cible) {
		// Parents are located by their position in the source list and fetched at the same
		// positions in the target list, so both lists must hold them at matching indices. The
		// coefficient is copied separately through getCopy.
		int nBase = source.indexOfElement(cBase);
		int nVecteur = source.indexOfElement(cVecteur);
		int nImplementationProto = source.indexOfElement(implementationProto);
		CValeurAssocieeAVariable cCoeff = cReel.getCopy(source,cible);
		return new CPointParMultVect(cible, (CImplementationProto) cible
				.getElement(nImplementationProto, CImplementationProto.class), intermediate,
				color, labelHidden, labelOffsetX, labelOffsetY, masked, name, fontSize,
				shape, (CPointAncetre) cible.getElement(nBase,
						CPointAncetre.class), (CVecteur) cible.getElement(
						nVecteur, CVecteur.class), cCoeff,fixed);
	}
	

	@Override
	public String getDescription() {
		// The text reads as the vector from the base to this point equals the coefficient's
		// display text times the vector from the given vector's origin to its extremity, with
		// translated labels.
		return getName()
				+ " : " + translate(
						"chinfo217") + " "
				+ translate("chinfo218") + "(" + cBase.getName()
				+ getName() + ") = " + cReel.getDisplayText()
				+ "." + translate("chinfo218") + "(" + cVecteur.origin.getName()
				+ cVecteur.extremity.getName() + ")";

	}

	@Override
	public void addDependencies(MainFrame fen,
			CListeObjets listeProprietaire) {
		listeProprietaire.addObject (cBase);
		listeProprietaire.addObject (cVecteur);
		// Translating the base by the vector gives base + v. The homothety built on the base and
		// the coefficient then carries that image to the second image. The final vector runs from
		// the base to that second image.
		CTransParVect transVect=new CTransParVect(listeProprietaire,null,false,cVecteur);
		listeProprietaire.addObject (transVect);
		CPointImage imagePoint=new CPointImage(listeProprietaire,null,false,GeometryFactory.getColor(1),5,2,cBase,transVect);
		imagePoint.markAsIntermediate();
		listeProprietaire.addObject (imagePoint);
		CHomothetie homothetie=new CHomothetie(listeProprietaire,null,false,cBase,cReel);
		listeProprietaire.addObject (homothetie);
		CPointImage imagePoint2=new CPointImage(listeProprietaire,null,false,GeometryFactory.getColor(1),5,2,imagePoint,homothetie);
		imagePoint2.markAsIntermediate();
		listeProprietaire.addObject (imagePoint2);
		CVecteur vecteur=new CVecteur(listeProprietaire,null,false,cVecteur.color,false,DefaultStyle.NORMAL,cBase,imagePoint2,1);
		listeProprietaire.addObject (vecteur);
	}

	@Override
	public void resetValue() {
		super.resetValue();
		// The coefficient holds its own state, so it is reset along with the inherited state.
		cReel.resetValue();
	}

	@Override
	public boolean dependsOn(CElementBase ptrObj) {
		// Same object as the previous query: reuse the cached answer
		if (lastDependencyQuery == ptrObj)
			return lastDependencyResult;
		// The point is dependent when the inherited check or any of the base, vector or
		// coefficient depends on ptrObj. The result passes through cacheDependencyResult, so a
		// repeat query for the same object is answered by the check above.
		return cacheDependencyResult(super.dependsOn(ptrObj) || (cBase.dependsOn(ptrObj) || cVecteur.dependsOn(ptrObj) ||
				cReel.dependsOn(ptrObj)));
	}

	@Override
	public boolean containsElement(CElementBase ptrObj) {
		if (lastContainsQuery == ptrObj)
			return lastContainsResult;
		return cacheContainsResult(super.containsElement(ptrObj)
				|| (cBase.containsElement(ptrObj) || cVecteur.containsElement(ptrObj) || cReel
						.dependsOn(ptrObj)));
	}

	@Override
	public boolean isLinkedTo(CElementBase ptrObj) {
		if (ptrObj == this)
			return true;
		if (cBase.isLinkedTo (ptrObj)
				|| cVecteur.isLinkedTo (ptrObj)
				|| cReel.dependsOn (ptrObj))
			return true;
		return false;
	}

	@Override
	public void recompute(boolean positionRectreprojete, DrawContext trans) {
		// The coefficient is updated before the existence test because isDefined and getValue
		// below read its freshly computed value.
		cReel.update(positionRectreprojete, trans);
		// If any parent is missing or the coefficient is undefined, the method returns without
		// moving the point, which leaves its previous coordinates in place.
		exists = (cBase.exists && cVecteur.exists && cReel.isDefined ());
		if (!exists)
			return;
		double k = cReel.getValue ();
		// For example, a base at (1, 2), a vector from (0, 0) to (3, 1) and k = 2 give (1 + 2·3, 2
		// + 2·1) = (7, 4). With k = 0 the point sits on the base.
		super.setPosition(cBase.pointX + k * (cVecteur.extremityX - cVecteur.originX),
				cBase.pointY + k * (cVecteur.extremityY - cVecteur.originY));
		super.recompute(positionRectreprojete, trans);
	}

	@Override
	public boolean coincidesWith(CElementBase pt) {
		if (pt.getClass() != this.getClass())
			return false;
		CPointParMultVect ptEq = (CPointParMultVect) pt;
		// The base and the vector must be the very same objects, while the coefficients only need
		// to pass isEquivalent.
		if ((cBase != ptEq.cBase) || (cVecteur != ptEq.cVecteur)
				|| !cReel.isEquivalent(ptEq.cReel))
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
	public boolean isVisible() {
		return !hidden; 
	}

	@Override
	public BaseDialog createDialog(MainFrame f) {
		return new VectorProductPointDialog(f, this,true);
	}

	@Override
	public String getToolName() {
		return translate("chaineOutil134");
	}


	@Override
	public boolean isValidIn(CListeObjets listeProprietaire) {
		// Each parent must already be in the list or be valid in it, and the coefficient must also
		// be valid in the list.
		if ((listeProprietaire.contains(cBase)||cBase.isValidIn(listeProprietaire))
				&& (listeProprietaire.contains(cVecteur) || cVecteur.isValidIn(listeProprietaire))
				&& cReel.isValidInList(listeProprietaire))
			return true;
		return false;
	}

	@Override
	public void read(DataReader input, CListeObjets listeSource)
			throws IOException {
		super.read(input, listeSource);
		// The read order must match write: base index, vector index, then the coefficient.
		int pIndicePtPere = input.readInt();
		int pIndiceVecteur = input.readInt();
		cBase = (CPointAncetre) listeSource.getElement(pIndicePtPere,
				CPointAncetre.class);
		cVecteur = (CVecteur) listeSource.getElement(pIndiceVecteur,
				CVecteur.class);
		// Unlike the two parents, the coefficient is not resolved by index. A new object is filled
		// by readValue from what writeValue stored.
		cReel = new CValeurAssocieeAVariable();
		cReel.readValue(input, listeSource);

	}

	@Override
	public void write(DataWriter output,
			CListeObjets listeDestination) throws IOException {
		super.write(output, listeDestination);
		// Indices are taken in the destination list, and read resolves them against the list it is
		// given.
		output.writeInt(listeDestination.indexOfElement(cBase));
		output.writeInt(listeDestination.indexOfElement(cVecteur));
		cReel.writeValue(output, listeDestination);
	}
}
