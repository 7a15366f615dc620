/*
 * Fills the region bounded by a line element: a pie slice for an arc, a disk for a circle, and
 * otherwise a closed polygon through the border's node points. recompute only copies the border's
 * existence. The shape is rebuilt from the border's current coordinates on each getShape call,
 * which the base class uses both to draw and to hit-test.
 */
package objets;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The inside of a polygon, of a circle, or of the sector of an arc.
 */
public class CSurface extends CSurfaceAncetre {

	/** The polygon or the circle (arcs too) that bounds the surface. */
	public CElementLigne border;

	public CSurface() {
	}

	public CSurface(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                boolean masked1, int fillStyle1, CElementLigne b) {
		super(liste, proto, intermediate1, color1, masked1, fillStyle1);
		border = b;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = border.exists;
	}

	@Override
	protected Shape getShape() {
		// Arcs are tested first and give a pie slice (Arc2D.PIE), closed through the centre, from
		// the start angle over the extent.
		if (border instanceof CArcDeCercleAncetre) {
			CArcDeCercleAncetre a = (CArcDeCercleAncetre) border;
			return new Arc2D.Double(a.centerX - a.radius, a.centerY - a.radius, 2 * a.radius, 2 * a.radius,
					a.startAngle, a.extent, Arc2D.PIE);
		}
		if (border instanceof CCercle) {
			CCercle c = (CCercle) border;
			return new Ellipse2D.Double(c.centerX - c.radius, c.centerY - c.radius, 2 * c.radius, 2 * c.radius);
		}
		// Any border that is neither an arc nor a circle is cast to a polygonal line. The first
		// node starts the path, each later node adds a segment, and closePath joins the last node
		// back to the first.
		Path2D.Double path = new Path2D.Double();
		for (CNoeudPointeurSurPoint n : ((CLignePolygonaleAncetre) border).nodes)
			if (path.getCurrentPoint() == null)
				path.moveTo(n.point.pointX, n.point.pointY);
			else
				path.lineTo(n.point.pointX, n.point.pointY);
		path.closePath();
		return path;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || border.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Two surfaces coincide only when they share the very same border object.
		return e instanceof CSurface && ((CSurface) e).border == border;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoSurface"), border);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// The border is resolved from the index that write stored.
		border = readParent(inputStream, liste, CElementLigne.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(border));
	}
}
