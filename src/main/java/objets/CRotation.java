/*
 * Rotates by a fixed number, set at construction or read from the stream, about a point whose
 * position is read afresh at each call to transformPoint. Validity only needs the centre to exist,
 * since the angle is a plain number.
 */
package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The rotation about a point by an angle in the angle unit of the figure, counter-clockwise on
 * the screen.
 */
public class CRotation extends CTransformation {

	public CPointAncetre center;
	public double angle;

	public CRotation() {
	}

	public CRotation(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CPointAncetre center1,
	                 double angle1) {
		super(liste, proto, intermediate1);
		center = center1;
		angle = angle1;
	}

	/**
	 * The rotation by the value of the angle.
	 */
	public CRotation(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CPointAncetre center1,
	                 CValeurAngle angle1) {
		// The angle's current value is copied once, so later changes to that value do not reach
		// this rotation.
		this(liste, proto, intermediate1, center1, angle1.getValue());
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		valid = center.exists;
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		// An angle unit of 0 uses the angle as radians; any other unit treats it as degrees.
		double a = (listeObjets.angleUnit == 0) ? angle : Math.toRadians(angle);
		double dx = x - center.pointX, dy = y - center.pointY;
		// Screen y grows downwards, so these signs turn counter-clockwise on screen: at 90
		// degrees, a point 1 to the right of the centre (dx 1, dy 0) goes to (cx, cy - 1),
		// straight above it.
		pt.x = center.pointX + Math.cos(a) * dx + Math.sin(a) * dy;
		pt.y = center.pointY - Math.sin(a) * dx + Math.cos(a) * dy;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoRotation"), translate("chinfo202"), center, translate("chinfoAngle"), angle);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
		angle = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// The centre's index comes before the angle, the order read() expects.
		outputStream.writeInt(liste.indexOfElement(center));
		outputStream.writeDouble(angle);
	}
}
