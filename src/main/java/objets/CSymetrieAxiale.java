package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The symmetry about a straight line (a line, a segment, a half-line or a vector, taken as the
 * whole line it lies on).
 */
public class CSymetrieAxiale extends CTransformation {

	public CDroiteAncetre axis;

	public CSymetrieAxiale() {
	}

	public CSymetrieAxiale(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                       CDroiteAncetre axis1) {
		super(liste, proto, intermediate1);
		axis = axis1;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		valid = axis.exists;
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		double ux = axis.direction.x, uy = axis.direction.y;
		double t = ((x - axis.originX) * ux + (y - axis.originY) * uy) / (ux * ux + uy * uy);
		// the foot of the perpendicular is the midpoint of the point and its image
		double fx = axis.originX + t * ux, fy = axis.originY + t * uy;
		pt.x = 2 * fx - x;
		pt.y = 2 * fy - y;
	}

	@Override
	public boolean reversesOrientation() {
		return true;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || axis.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return (e instanceof CSymetrieAxiale) && ((CSymetrieAxiale) e).axis == axis;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoSymetrieAxiale"), axis);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		axis = readParent(inputStream, liste, CDroiteAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(axis));
	}
}
