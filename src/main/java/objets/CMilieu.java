/*
 * Places a point at the midpoint of two parent points, recomputed each time from their positions,
 * and existing only while both of them exist. Two midpoints of the same pair coincide whichever
 * order the points were given in. The two parents are stored as list indices, in the same order
 * they are read back.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The midpoint of two points.
 */
public class CMilieu extends CPointAncetre {

	public CPointAncetre firstPoint;
	public CPointAncetre secondPoint;

	public CMilieu() {
	}

	public CMilieu(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1, int shape1,
	               CPointAncetre a, CPointAncetre b) {
		super(liste, proto, intermediate1, color1, false, 0, 0, false, "", 13, shape1, false);
		firstPoint = a;
		secondPoint = b;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// The point does not exist as soon as either parent does not exist, and its position is
		// then left unchanged.
		exists = firstPoint.exists && secondPoint.exists;
		if (exists)
			setPosition((firstPoint.pointX + secondPoint.pointX) / 2, (firstPoint.pointY + secondPoint.pointY) / 2);
		// Runs in every case, after exists and the position are set.
		super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || firstPoint.dependsOn(e) || secondPoint.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Objects of any other kind are left to the inherited test.
		if (!(e instanceof CMilieu))
			return super.coincidesWith(e);
		CMilieu m = (CMilieu) e;
		// The midpoint of A and B is the same as that of B and A, so both orders match; the points
		// are compared by identity.
		return (m.firstPoint == firstPoint && m.secondPoint == secondPoint)
				|| (m.firstPoint == secondPoint && m.secondPoint == firstPoint);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoMilieu"), firstPoint, translate("chinfo194"), secondPoint);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		firstPoint = readParent(inputStream, liste, CPointAncetre.class);
		secondPoint = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// The first point is written before the second, in the order that read expects.
		outputStream.writeInt(liste.indexOfElement(firstPoint));
		outputStream.writeInt(liste.indexOfElement(secondPoint));
	}
}
