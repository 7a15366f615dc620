/*
 * Finds the bisector of the angle at the vertex as the line through the vertex along the sum of
 * the unit vectors towards A and towards B. When the two unit vectors cancel, the angle is flat
 * and a perpendicular to OA is used. coincidesWith treats AOB and BOA as the same bisector.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The bisector of the angle AOB: the line through O half-way between the rays OA and OB.
 */
public class CBissectrice extends CDroite {

	public CPointAncetre a;
	public CPointAncetre vertex;
	public CPointAncetre b;

	public CBissectrice() {
	}

	public CBissectrice(CListeObjets liste, Color color1, DefaultStyle style, int fontSize1, CPointAncetre a1,
	                    CPointAncetre o, CPointAncetre b1) {
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, style, STANDARD);
		a = a1;
		vertex = o;
		b = b1;
	}

	@Override
	protected boolean computeLine() {
		// Example: vertex (0, 0), A (2, 0), B (0, 3) give unit vectors (1, 0) and (0, 1), so the
		// direction is (1, 1), the line at 45 degrees.
		double ax = a.pointX - vertex.pointX, ay = a.pointY - vertex.pointY;
		double bx = b.pointX - vertex.pointX, by = b.pointY - vertex.pointY;
		double la = Math.hypot(ax, ay), lb = Math.hypot(bx, by);
		// A side of length zero has no unit vector; returning here leaves origin and direction at
		// their last values.
		if (la == 0 || lb == 0)
			return false;
		originX = vertex.pointX;
		originY = vertex.pointY;
		// The direction is not scaled to length one; its length lies between 0 and 2.
		direction.x = ax / la + bx / lb;
		direction.y = ay / la + by / lb;
		// A flat angle: its bisector is perpendicular to its sides.
		if (Math.hypot(direction.x, direction.y) < 1e-9) {
			// Example: A (1, 0) and B (-1, 0) sum to (0, 0), so the direction becomes (0, 1).
			direction.x = -ay / la;
			direction.y = ax / la;
		}
		// The line is computed even when a point does not exist; existence is judged only here.
		return a.exists && vertex.exists && b.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || a.dependsOn(e) || vertex.dependsOn(e) || b.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		if (!(e instanceof CBissectrice))
			return false;
		CBissectrice o = (CBissectrice) e;
		return o.vertex == vertex && ((o.a == a && o.b == b) || (o.a == b && o.b == a));
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoBissectrice"), a.getName() + vertex.getName() + b.getName());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		a = readParent(inputStream, liste, CPointAncetre.class);
		vertex = readParent(inputStream, liste, CPointAncetre.class);
		b = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(a));
		outputStream.writeInt(liste.indexOfElement(vertex));
		outputStream.writeInt(liste.indexOfElement(b));
	}
}
