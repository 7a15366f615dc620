package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.io.IOException;

import drawing.DrawContext;
import drawing.StrokeFactory;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * Base of the angle marks: an arc about the vertex of three points, from the ray towards the
 * start point to the ray towards the end point. The kinds of mark choose the way round.
 */
public abstract class CMarqueAngleAncetre extends CElementLigne {

	/** The style bits of the mark: 32 draws an arrow at the end, 64 fills the mark. */
	public int markStyle;

	/** The radius of the arc, in pixels, and the thickness of its line. */
	public double radius;
	public int thickness;

	public CPointAncetre startPoint;
	public CPointAncetre vertex;
	public CPointAncetre endPoint;

	public double vertexX;
	public double vertexY;

	/** Where the arc starts and how far it turns, in degrees, counter-clockwise on the screen. */
	public double startAngle;
	public double extent;

	protected CMarqueAngleAncetre() {
	}

	protected CMarqueAngleAncetre(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                              boolean masked1, DefaultStyle style, int markStyle1, int radius1, int thickness1,
	                              CPointAncetre a, CPointAncetre o, CPointAncetre b) {
		super(liste, proto, intermediate1, color1, masked1, style);
		markStyle = markStyle1;
		radius = radius1;
		thickness = thickness1;
		startPoint = a;
		vertex = o;
		endPoint = b;
	}

	@Override
	public long getType() {
		return 16384L;
	}

	/**
	 * The signed extent of the mark, given the counter-clockwise angle from the start ray to
	 * the end ray (0 to 360).
	 */
	protected abstract double sweep(double ccw);

	/**
	 * True when the mark shows its sense with an arrow.
	 */
	protected boolean isOriented() {
		return true;
	}

	private double angleOf(CPointAncetre p) {
		return Math.toDegrees(Math.atan2(vertexY - p.pointY, p.pointX - vertexX));
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		vertexX = vertex.pointX;
		vertexY = vertex.pointY;
		exists = startPoint.exists && vertex.exists && endPoint.exists
				&& !CodeDecoder.isZero(CodeDecoder.distance(vertexX, vertexY, startPoint.pointX, startPoint.pointY))
				&& !CodeDecoder.isZero(CodeDecoder.distance(vertexX, vertexY, endPoint.pointX, endPoint.pointY));
		if (!exists)
			return;
		startAngle = angleOf(startPoint);
		extent = sweep(((angleOf(endPoint) - startAngle) % 360 + 360) % 360);
	}

	public void setRadius(double r) {
		radius = r;
	}

	private double[] pointAt(double angle) {
		double a = Math.toRadians(angle);
		return new double[] {vertexX + radius * Math.cos(a), vertexY - radius * Math.sin(a)};
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		double a = Math.toDegrees(Math.atan2(vertexY - y, x - vertexX)) - startAngle;
		a = ((extent >= 0 ? a : -a) % 360 + 360) % 360;
		if (a <= Math.abs(extent))
			return Math.abs(CodeDecoder.distance(vertexX, vertexY, x, y) - radius);
		double[] p = pointAt(startAngle), q = pointAt(startAngle + extent);
		return Math.min(CodeDecoder.distance(x, y, p[0], p[1]), CodeDecoder.distance(x, y, q[0], q[1]));
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setColor(color);
		Arc2D.Double arc = new Arc2D.Double(vertexX - radius, vertexY - radius, 2 * radius, 2 * radius, startAngle,
				extent, Arc2D.OPEN);
		if ((markStyle & 64) != 0) {
			arc.setArcType(Arc2D.PIE);
			g.fill(arc);
			arc.setArcType(Arc2D.OPEN);
		}
		g.setStroke(StrokeFactory.createStroke(new DefaultStyle(lineStyle.pattern, thickness), listeObjets));
		g.draw(arc);
		if (isOriented() || (markStyle & 32) != 0) {
			// An arrow head at the end, along the arc's tangent.
			double end = Math.toRadians(startAngle + extent), s = Math.signum(extent);
			double[] q = pointAt(startAngle + extent);
			double tx = -Math.sin(end) * s, ty = -Math.cos(end) * s, size = 6;
			Path2D.Double head = new Path2D.Double();
			head.moveTo(q[0], q[1]);
			head.lineTo(q[0] - size * tx - size / 2 * ty, q[1] - size * ty + size / 2 * tx);
			head.lineTo(q[0] - size * tx + size / 2 * ty, q[1] - size * ty - size / 2 * tx);
			head.closePath();
			g.fill(head);
		}
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || startPoint.dependsOn(e) || vertex.dependsOn(e) || endPoint.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		if (e == null || e.getClass() != getClass())
			return false;
		CMarqueAngleAncetre m = (CMarqueAngleAncetre) e;
		return m.startPoint == startPoint && m.vertex == vertex && m.endPoint == endPoint;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoMarqueAngle"), startPoint.getName() + vertex.getName() + endPoint.getName());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		markStyle = inputStream.readInt();
		radius = inputStream.readDouble();
		thickness = inputStream.readInt();
		startPoint = readParent(inputStream, liste, CPointAncetre.class);
		vertex = readParent(inputStream, liste, CPointAncetre.class);
		endPoint = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(markStyle);
		outputStream.writeDouble(radius);
		outputStream.writeInt(thickness);
		outputStream.writeInt(liste.indexOfElement(startPoint));
		outputStream.writeInt(liste.indexOfElement(vertex));
		outputStream.writeInt(liste.indexOfElement(endPoint));
	}

	@Override
	public String getDesignation() {
		return translate("type14");
	}
}
