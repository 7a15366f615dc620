/*
 * Arcs keep the circle's centre and radius and add a start angle and a signed sweep in degrees.
 * containsAngle limits the circle's tests to that sweep, and distanceTo measures to the nearer end
 * point outside it. Drawing, TikZ export and the anchor all read the same two fields, which
 * subclasses set in computeCircle; the circle's recompute calls that before updateAnchor.
 */
package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

import drawing.DrawContext;
import drawing.StrokeFactory;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * Base of the arcs: the part of a circle from startAngle over extent degrees, counter-clockwise
 * on the screen for a positive extent.
 */
public abstract class CArcDeCercleAncetre extends CCercle {

	public double startAngle;
	public double extent;

	protected CArcDeCercleAncetre() {
	}

	protected CArcDeCercleAncetre(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                              boolean masked1, DefaultStyle style) {
		super(liste, proto, intermediate1, color1, masked1, style, 0, 0, 0);
	}

	@Override
	public long getType() {
		return 32768L;
	}

	/**
	 * For a negative extent the difference is taken the other way, so in both senses a measures
	 * how far along the arc the angle lies from its start. Example: startAngle 350, extent 30,
	 * angle 10 gives -340, reduced to 20, and 20 <= 30 is inside.
	 */
	@Override
	protected boolean containsAngle(double angle) {
		double a = extent >= 0 ? angle - startAngle : startAngle - angle;
		a = ((a % 360) + 360) % 360;
		return a <= Math.abs(extent) + CodeDecoder.EPSILON;
	}

	/**
	 * The label sits at the middle of the sweep; y is subtracted because screen y grows downward
	 * while the angles turn counter-clockwise on the screen.
	 */
	@Override
	public void updateAnchor() {
		double a = Math.toRadians(startAngle + extent / 2);
		setAnchor(centerX + radius * Math.cos(a), centerY - radius * Math.sin(a));
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		if (containsAngle(angleOf(x, y)))
			return super.distanceTo(x, y, hideMasked);
		// Outside the sweep the distance is to the nearer tip of the arc, not to the rest of the
		// circle.
		double a = Math.toRadians(startAngle), b = Math.toRadians(startAngle + extent);
		return Math.min(CodeDecoder.distance(x, y, centerX + radius * Math.cos(a), centerY - radius * Math.sin(a)),
				CodeDecoder.distance(x, y, centerX + radius * Math.cos(b), centerY - radius * Math.sin(b)));
	}

	@Override
	public String toTikz(DrawContext d, boolean showLabels, double scale, boolean relative) {
		if (masked || !exists)
			return "";
		// TikZ's arc starts from the current point, so the path first moves to the arc's start
		// point, rebuilt from startAngle and the radius.
		double a = Math.toRadians(startAngle);
		// the angles of the view turn the way of TikZ's, y going up there
		return "\\draw" + tikzLine(d, lineStyle, scale, relative) + " "
				+ tikzPoint(d, centerX + radius * Math.cos(a), centerY - radius * Math.sin(a), relative) + " arc ("
				+ CodeDecoder.format(startAngle, 3) + ":" + CodeDecoder.format(startAngle + extent, 3) + ":"
				+ CodeDecoder.format(listeObjets.toTexLength(radius, d, relative), 3) + ");";
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		// Arc2D measures start and extent in degrees, counter-clockwise on the screen for a
		// positive extent, which is the convention of these fields, so they pass unchanged; OPEN
		// draws the curve without chord or radii.
		g.draw(new Arc2D.Double(centerX - radius, centerY - radius, 2 * radius, 2 * radius, startAngle, extent,
				Arc2D.OPEN));
	}

	@Override
	public String getDesignation() {
		return translate("designationArc");
	}
}
