package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.io.IOException;

import drawing.DrawContext;
import drawing.StrokeFactory;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * A circle: its centre and radius in pixels. This class keeps them as given; the circles built
 * on other objects compute them in computeCircle.
 */
public class CCercle extends CElementLigne {

	public double centerX;
	public double centerY;
	public double radius;

	public CCercle() {
	}

	public CCercle(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	               boolean masked1, DefaultStyle style, double x, double y, double r) {
		super(liste, proto, intermediate1, color1, masked1, style);
		centerX = x;
		centerY = y;
		radius = r;
	}

	@Override
	public long getType() {
		return 8192L;
	}

	/**
	 * Sets the centre and the radius from the parents; false when they do not define a circle.
	 */
	protected boolean computeCircle() {
		return true;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = computeCircle() && radius >= 0;
		updateAnchor();
	}

	@Override
	public void updateAnchor() {
		setAnchor(centerX + radius * Math.sqrt(0.5), centerY - radius * Math.sqrt(0.5));
	}

	/**
	 * True when the point at this angle, in degrees, belongs to the object: always, for a circle.
	 */
	protected boolean containsAngle(double angle) {
		return true;
	}

	/**
	 * The angle in degrees, counter-clockwise on the screen, of (x, y) seen from the centre.
	 */
	public double angleOf(double x, double y) {
		return Math.toDegrees(Math.atan2(centerY - y, x - centerX));
	}

	public boolean passesThrough(CPointAncetre p) {
		return exists && p.exists
				&& CodeDecoder.isZero(CodeDecoder.distance(centerX, centerY, p.pointX, p.pointY) - radius)
				&& containsAngle(angleOf(p.pointX, p.pointY));
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		return Math.abs(CodeDecoder.distance(centerX, centerY, x, y) - radius);
	}

	@Override
	public String toTikz(DrawContext d, boolean showLabels, double scale, boolean relative) {
		if (masked || !exists)
			return "";
		return "\\draw" + tikzLine(d, lineStyle, scale, relative) + " " + tikzPoint(d, centerX, centerY, relative)
				+ " circle (" + CodeDecoder.format(listeObjets.toTexLength(radius, d, relative), 3) + ");";
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		g.draw(new Ellipse2D.Double(centerX - radius, centerY - radius, 2 * radius, 2 * radius));
	}

	@Override
	public String getDesignation() {
		return translate("designationCercle");
	}

	@Override
	public void scaleBy(double rapport) {
		centerX *= rapport;
		centerY *= rapport;
		radius *= rapport;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		centerX = inputStream.readDouble();
		centerY = inputStream.readDouble();
		radius = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeDouble(centerX);
		outputStream.writeDouble(centerY);
		outputStream.writeDouble(radius);
	}
}
