package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import drawing.DrawContext;
import drawing.StrokeFactory;
import outils.Vector2;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * Base of the straight objects: the points origin + t * direction for t between minT() and
 * maxT(). (x1, y1) and (x2, y2) are the ends of the part that shows in the view.
 */
public abstract class CDroiteAncetre extends CElementLigne {

	public double originX;
	public double originY;
	public Vector2 direction = new Vector2();

	/** The ends of the part that is drawn; visible is false when no part of it shows. */
	public double x1, y1, x2, y2;
	public boolean visible;

	protected CDroiteAncetre() {
	}

	protected CDroiteAncetre(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                         boolean masked1, DefaultStyle style) {
		super(liste, proto, intermediate1, color1, masked1, style);
	}

	/**
	 * Sets origin and direction from the parents; false when they do not define the object.
	 */
	protected abstract boolean computeLine();

	/**
	 * Sets origin and direction to the image of the given line by the transformation; false when
	 * either does not exist.
	 */
	protected boolean imageOf(CDroiteAncetre antecedent, CTransformation transformation) {
		if (!antecedent.exists || !transformation.valid)
			return false;
		Point2D.Double o = new Point2D.Double(), p = new Point2D.Double();
		transformation.transformPoint(antecedent.originX, antecedent.originY, o);
		transformation.transformPoint(antecedent.originX + antecedent.direction.x,
				antecedent.originY + antecedent.direction.y, p);
		originX = o.x;
		originY = o.y;
		direction.x = p.x - o.x;
		direction.y = p.y - o.y;
		return true;
	}

	protected double minT() {
		return Double.NEGATIVE_INFINITY;
	}

	protected double maxT() {
		return Double.POSITIVE_INFINITY;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = computeLine() && (direction.length() > CodeDecoder.EPSILON);
		visible = false;
		if (!exists)
			return;
		double lo = minT(), hi = maxT();
		double[] p = {-direction.x, direction.x, -direction.y, direction.y};
		double[] q = {originX, d.width - originX, originY, d.height - originY};
		for (int i = 0; i < 4; i++) {
			if (p[i] == 0) {
				if (q[i] < 0)
					return;
			} else {
				double t = q[i] / p[i];
				if (p[i] < 0)
					lo = Math.max(lo, t);
				else
					hi = Math.min(hi, t);
			}
		}
		if (lo > hi)
			return;
		visible = true;
		x1 = originX + lo * direction.x;
		y1 = originY + lo * direction.y;
		x2 = originX + hi * direction.x;
		y2 = originY + hi * direction.y;
		updateAnchor();
	}

	@Override
	public void updateAnchor() {
		setAnchor(x1 + 0.9 * (x2 - x1), y1 + 0.9 * (y2 - y1));
	}

	/**
	 * The parameter of the projection of (x, y) on the supporting line.
	 */
	protected double parameterOf(double x, double y) {
		double n2 = direction.x * direction.x + direction.y * direction.y;
		return ((x - originX) * direction.x + (y - originY) * direction.y) / n2;
	}

	/**
	 * True when the projection of (x, y) on the supporting line belongs to the object.
	 */
	public boolean containsPoint(double x, double y) {
		double t = parameterOf(x, y);
		return t >= minT() - CodeDecoder.EPSILON && t <= maxT() + CodeDecoder.EPSILON;
	}

	public boolean passesThrough(CPointAncetre p) {
		return exists && p.exists && p.touchesLine(this);
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		double t = Math.max(minT(), Math.min(maxT(), parameterOf(x, y)));
		return CodeDecoder.distance(x, y, originX + t * direction.x, originY + t * direction.y);
	}

	@Override
	public String toTikz(DrawContext d, boolean showLabels, double scale, boolean relative) {
		if (masked || !exists || !visible)
			return "";
		return "\\draw" + tikzLine(d, lineStyle, scale, relative) + " " + tikzPoint(d, x1, y1, relative) + " -- "
				+ tikzPoint(d, x2, y2, relative) + ";";
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		if (!visible)
			return;
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		g.draw(new Line2D.Double(x1, y1, x2, y2));
	}
}
