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
 * A point inside a circle, that stays inside as the circle changes: it is held by its polar
 * coordinates from the centre, the distance as a part of the radius; the mouse moves it inside
 * the circle only.
 */
public class CPointInterieurCercle extends CPointAncetre {

	public CCercle circle;
	public double part;
	public double angle;

	public CPointInterieurCercle() {
	}

	public CPointInterieurCercle(CListeObjets liste, Color color1, int fontSize1, int shape1, CCercle c) {
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, shape1, false);
		circle = c;
	}

	@Override
	public long getType() {
		return 68719476736L;
	}

	@Override
	public boolean isMovable() {
		return !fixed;
	}

	private boolean inside(double x, double y) {
		return Math.hypot(x - circle.centerX, y - circle.centerY) < circle.radius;
	}

	public boolean testNewPosition(Dimension d, int x, int y, Point2D.Double p, PointPosition position) {
		p.x = x;
		p.y = y;
		return isMovable() && circle.exists && inside(x, y);
	}

	/**
	 * Moves the point to (x, y) when that is inside the circle.
	 */
	public void moveTo(double x, double y) {
		if (!inside(x, y))
			return;
		part = Math.hypot(x - circle.centerX, y - circle.centerY) / circle.radius;
		angle = Math.atan2(y - circle.centerY, x - circle.centerX);
		recompute(true, listeObjets.context);
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = circle.exists;
		if (exists)
			setPosition(circle.centerX + part * circle.radius * Math.cos(angle),
					circle.centerY + part * circle.radius * Math.sin(angle));
		super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || circle.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return false;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoInterieur"), circle);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		circle = readParent(inputStream, liste, CCercle.class);
		part = inputStream.readDouble();
		angle = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(circle));
		outputStream.writeDouble(part);
		outputStream.writeDouble(angle);
	}
}
