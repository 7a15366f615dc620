/*
 * Maps each point to its reflection through a centre point, reading the centre's current
 * coordinates on every call. recompute only sets valid from the centre's existence.
 */
package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The symmetry about a point: the image of M is the point M' such that the centre is the
 * midpoint of M and M'.
 */
public class CSymetrieCentrale extends CTransformation {

	public CPointAncetre center;

	public CSymetrieCentrale() {
	}

	public CSymetrieCentrale(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                         CPointAncetre center1) {
		super(liste, proto, intermediate1);
		center = center1;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		valid = center.exists;
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		// The image is 2·centre − M. For example, a centre (1, 2) sends (4, 6) to (−2, −2).
		pt.x = 2 * center.pointX - x;
		pt.y = 2 * center.pointY - y;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Coincidence requires the very same centre object.
		return (e instanceof CSymetrieCentrale) && ((CSymetrieCentrale) e).center == center;
	}

	@Override
	public String getDescription() {
		// The description is built from the symmetry label, a connecting label and the centre.
		return describe(translate("chinfoSymetrieCentrale"), translate("chinfo202"), center);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(center));
	}
}
