package objets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.io.IOException;

import app.selection.PointPosition;
import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * A point inside a polygon, that stays inside as the polygon moves: it is held by its
 * coordinates u, v in the frame of the first three vertices A, B, C (AM = u AB + v AC), and the
 * mouse moves it inside the polygon only.
 */
public class CPointInterieurPolygone extends CPointAncetre {

	public CPolygone polygon;
	public double u;
	public double v;

	public CPointInterieurPolygone() {
	}

	public CPointInterieurPolygone(CListeObjets liste, Color color1, int fontSize1, int shape1, CPolygone p) {
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, shape1, false);
		polygon = p;
	}

	@Override
	public long getType() {
		return 17179869184L;
	}

	private CPointAncetre vertex(int i) {
		return polygon.nodes.get(i).point;
	}

	@Override
	public boolean isMovable() {
		return !fixed;
	}

	/**
	 * True when the mouse at (x, y) is inside the polygon: p is where the point goes.
	 */
	public boolean testNewPosition(Dimension d, int x, int y, Point2D.Double p, PointPosition position) {
		p.x = x;
		p.y = y;
		return isMovable() && polygon.contains(x, y);
	}

	/**
	 * Moves the point to (x, y) when that is inside the polygon.
	 */
	public void moveTo(double x, double y) {
		if (!polygon.contains(x, y))
			return;
		double bx = vertex(1).pointX - vertex(0).pointX, by = vertex(1).pointY - vertex(0).pointY;
		double cx = vertex(2).pointX - vertex(0).pointX, cy = vertex(2).pointY - vertex(0).pointY;
		double det = bx * cy - by * cx, dx = x - vertex(0).pointX, dy = y - vertex(0).pointY;
		u = (dx * cy - dy * cx) / det;
		v = (bx * dy - by * dx) / det;
		recompute(true, listeObjets.context);
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = polygon.exists && polygon.nodes.size() > 2;
		if (exists)
			setPosition(vertex(0).pointX + u * (vertex(1).pointX - vertex(0).pointX)
							+ v * (vertex(2).pointX - vertex(0).pointX),
					vertex(0).pointY + u * (vertex(1).pointY - vertex(0).pointY)
							+ v * (vertex(2).pointY - vertex(0).pointY));
		super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || polygon.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return false;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoInterieur"), polygon);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		polygon = readParent(inputStream, liste, CPolygone.class);
		u = inputStream.readDouble();
		v = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(polygon));
		outputStream.writeDouble(u);
		outputStream.writeDouble(v);
	}
}
