/*
 * Places a point at the projection of a base point onto a line object. The point exists only when
 * both parents exist and the line's containsPoint accepts the projected coordinates. recompute
 * projects into a reused buffer before testing and applying the result. Saving writes the base and
 * the line as indices into the destination list, and read takes the same layout back. readLegacy
 * reads the same two indices through readOldInt. Besides the usual parent queries, intersectsLine
 * also answers true for the support line itself.
 */
package objets;

import tasks.DataWriter;
import tasks.DataReader;

import drawing.DrawContext;

import util.CodeDecoder;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import taldalix.MainFrame;

public class CPointProjete extends CPointAncetre {
	CPointAncetre cBase;

	CDroiteAncetre cDroiteSupport;

	/**
	 * This buffer receives the output of projectOnLine and is overwritten on each recompute
	 * instead of being allocated anew.
	 */
	private Point2D.Double projectedPointPosition = new Point2D.Double();

	public CPointProjete() {
		super();
	}

	public CPointProjete(CListeObjets listeProprietaire,
			CImplementationProto implementationProto, boolean masque,
			Color couleur, boolean effacementFond, double x, double y,
			boolean nomMasque, String nom, int decalageNomX, int decalageNomY,
			CPointAncetre pBase, CDroiteAncetre pDroite, boolean pointLieALorigine) {
		super(listeProprietaire, implementationProto, masque, couleur,
				effacementFond, x, y, nomMasque, nom, decalageNomX,
				decalageNomY,pointLieALorigine);
		cBase = pBase;
		cDroiteSupport = pDroite;
	}

	/**
	 * Starts at (0,0) with an empty name; recompute gives the real position once the parents
	 * exist.
	 */
	public CPointProjete(CListeObjets listeProprietaire,
			CImplementationProto implementationProto, boolean masque,
			Color couleur, boolean effacementFond, int decalageNomY,
			CPointAncetre pBase, CDroiteAncetre pDroite) {
		super(listeProprietaire, implementationProto, masque, couleur, effacementFond,
				0, 0, false, "", 2, decalageNomY,false);
		cBase = pBase;
		cDroiteSupport = pDroite;
	}

	@Override
	public CElementBase copyTo(CListeObjets source, CListeObjets cible) {
		// Parent indices from the source list pick the matching elements in the target list, so
		// both lists must hold the parents at the same positions.
		int nPtrCPointBase = source.indexOfElement(cBase);
		int nPtrCDroiteSupport = source.indexOfElement(cDroiteSupport);
		int nImplementationProto = source.indexOfElement(implementationProto);
		return new CPointProjete(cible, (CImplementationProto) cible.getElement(
				nImplementationProto, CImplementationProto.class), intermediate, color,
				labelHidden, labelOffsetX, labelOffsetY, masked, name, fontSize, shape,
				(CPointAncetre) cible.getElement(nPtrCPointBase,
						CPointAncetre.class), (CDroiteAncetre) cible.getElement(
						nPtrCDroiteSupport, CDroiteAncetre.class),fixed);
	}

	@Override
	public String getDescription() {
		// The text puts the base point's name and the support line's name between translated
		// labels.
		return getName()
				+ " : " + translate("chinfo70"
)
				+ " " + translate("ch31" ) + " " + cBase.getName()
				+ " " + translate("chinfo219" ) + cDroiteSupport.getName();
	}

	@Override
	public void addDependencies(MainFrame fen,
			CListeObjets listeProprietaire) {
		// No helper objects are built here. The projection needs only its two parents.
		listeProprietaire.addObject (cBase);
		listeProprietaire.addObject (cDroiteSupport);
	}

	@Override
	public boolean dependsOn(CElementBase ptrObj) {
		// Same object as the previous query: reuse the cached answer
		if (lastDependencyQuery == ptrObj)
			return lastDependencyResult;
		// The point is dependent when the inherited check or either parent depends on ptrObj. A
		// repeat query for the same object gets the cached answer.
		return cacheDependencyResult(super.dependsOn(ptrObj)
				|| (cBase.dependsOn(ptrObj) || cDroiteSupport.dependsOn(ptrObj)));
	}

	@Override
	public boolean containsElement(CElementBase ptrObj) {
		if (lastContainsQuery == ptrObj)
			return lastContainsResult;
		return cacheContainsResult(super.containsElement(ptrObj)
				|| (cBase.containsElement(ptrObj) || cDroiteSupport
						.containsElement(ptrObj)));
	}

	@Override
	public boolean isLinkedTo(CElementBase ptrObj) {
		if (ptrObj == this)
			return true;
		if (cBase.isLinkedTo (ptrObj)
				|| cDroiteSupport.isLinkedTo (ptrObj))
			return true;
		return false;
	}

	@Override
	public void recompute(boolean positionRectreprojete, DrawContext trans) {
		// The line's origin and direction are read only after both parents are known to exist.
		exists = cBase.exists && cDroiteSupport.exists;
		if (exists) {
			// Projection of the base point onto the support line
			CodeDecoder.projectOnLine(cBase.pointX, cBase.pointY,
					cDroiteSupport.originX,
					cDroiteSupport.originY, cDroiteSupport.direction, projectedPointPosition);
			final double x = projectedPointPosition.x;
			final double y = projectedPointPosition.y;
			// If containsPoint rejects the projected coordinates, the point stops existing and
			// setPosition is skipped, so its previous coordinates stay.
			exists = exists
					&& cDroiteSupport.containsPoint(x, y);
			if (exists) {
				super.setPosition(x, y);
				super.recompute(positionRectreprojete, trans);
			}
		}
	}

	@Override
	public boolean coincidesWith(CElementBase pt) {
		if (pt.getClass() != this.getClass())
			return false;
		CPointProjete ptPrtObjEqt = (CPointProjete) pt;
		// This matches only when both the base point and the support line are the same objects as
		// in pt.
		if ((cBase == ptPrtObjEqt.cBase)
				&& (cDroiteSupport == ptPrtObjEqt.cDroiteSupport))
			return true;
		return false;
	}

	@Override
	public void replaceParent(CPointAncetre ptOriginal,
			CPointAncetre ptRemplacant) {
		// Only the base point can be replaced, and the support line stays as it was.
		if (cBase == ptOriginal)
			cBase = ptRemplacant;
	}

	@Override
	public boolean isValidIn(CListeObjets listeProprietaire) {
		if ((listeProprietaire.contains(cBase)||cBase.isValidIn(listeProprietaire))
				&& (listeProprietaire.contains(cDroiteSupport) || cDroiteSupport.isValidIn(listeProprietaire)))
			return true;
		return false;
	}

	@Override
	public void readLegacy(DataReader input, CListeObjets listeSource) throws IOException {
		super.readLegacy(input, listeSource);
		// Legacy data stores the same two indices, base then line, but they are read through
		// readOldInt instead of readInt.
		int pIndicePtPere = input.readOldInt();
		int pIndiceDroite = input.readOldInt();
		cBase = (CPointAncetre) listeSource.getElement(pIndicePtPere,
				CPointAncetre.class);
		cDroiteSupport = (CDroiteAncetre) listeSource.getElement(
				pIndiceDroite, CDroiteAncetre.class);
	}

	@Override
	public void read(DataReader input, CListeObjets listeSource)
			throws IOException {
		super.read(input, listeSource);
		int pIndicePtPere = input.readInt();
		int pIndiceDroite = input.readInt();
		cBase = (CPointAncetre) listeSource.getElement(pIndicePtPere,
				CPointAncetre.class);
		cDroiteSupport = (CDroiteAncetre) listeSource.getElement(
				pIndiceDroite, CDroiteAncetre.class);
	}

	@Override
	public void write(DataWriter output, CListeObjets listeDestination)
			throws IOException {
		super.write(output, listeDestination);
		// The write order must match read: base index, then line index.
		output.writeInt(listeDestination.indexOfElement(cBase));
		output.writeInt(listeDestination
				.indexOfElement(cDroiteSupport));
	}

	@Override
	public boolean intersectsLine(CDroiteAncetre d2) {
		// This returns true for the support line itself regardless of the inherited test, since an
		// existing projected point lies on that line.
		return super.intersectsLine(d2) || d2 == cDroiteSupport;
	}
}
