package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import drawing.StrokeFactory;
import outils.Vector2;
import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * A frame of the figure: its origin O and the points I and J at 1 on its axes. The axes are
 * drawn through O; the point of coordinates (x, y) is O + x OI + y OJ.
 */
public class CRepere extends CElementLigne {

	public CPointAncetre pointO;
	public CPointAncetre pointI;
	public CPointAncetre pointJ;

	/** The origin and the vectors OI and OJ on the screen. */
	public Point2D.Double origin = new Point2D.Double();
	public Vector2 vectorI = new Vector2();
	public Vector2 vectorJ = new Vector2();

	/** The units of the axes, as parts of OI and OJ: 1 when I and J stand at 1. */
	public double normeX = 1;
	public double normeY = 1;

	/** The coordinates that the origin O bears. */
	public double originX;
	public double originY;

	public CRepere() {
	}

	public CRepere(CListeObjets liste, Color color1, DefaultStyle style, CPointAncetre o, CPointAncetre i,
	               CPointAncetre j) {
		super(liste, null, false, color1, false, style);
		pointO = o;
		pointI = i;
		pointJ = j;
	}

	@Override
	public long getType() {
		return 67108864L;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		origin.x = pointO.pointX;
		origin.y = pointO.pointY;
		vectorI = new Vector2(pointO, pointI);
		vectorJ = new Vector2(pointO, pointJ);
		exists = pointO.exists && pointI.exists && pointJ.exists
				&& Math.abs(vectorI.x * vectorJ.y - vectorI.y * vectorJ.x) > 1e-9;
	}

	/**
	 * Writes into p the screen position of the point of coordinates (x, y) in the frame.
	 */
	public void toScreen(double x, double y, Point2D.Double p) {
		x = (x - originX) / normeX;
		y = (y - originY) / normeY;
		p.x = origin.x + x * vectorI.x + y * vectorJ.x;
		p.y = origin.y + x * vectorI.y + y * vectorJ.y;
	}

	/**
	 * Writes into p the coordinates in the frame of the screen position (x, y).
	 */
	public void toFrame(double x, double y, Point2D.Double p) {
		double det = vectorI.x * vectorJ.y - vectorI.y * vectorJ.x;
		double dx = x - origin.x, dy = y - origin.y;
		p.x = originX + normeX * (dx * vectorJ.y - dy * vectorJ.x) / det;
		p.y = originY + normeY * (vectorI.x * dy - vectorI.y * dx) / det;
	}

	/**
	 * Draws the line through O along the vector, over the whole area.
	 */
	private void drawAxis(Graphics2D g, Vector2 v) {
		double far = 1e5 / Math.max(v.length(), 1e-9);
		g.draw(new Line2D.Double(origin.x - far * v.x, origin.y - far * v.y, origin.x + far * v.x,
				origin.y + far * v.y));
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		drawAxis(g, vectorI);
		drawAxis(g, vectorJ);
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		return Math.min(Line2D.ptLineDist(origin.x, origin.y, pointI.pointX, pointI.pointY, x, y),
				Line2D.ptLineDist(origin.x, origin.y, pointJ.pointX, pointJ.pointY, x, y));
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || pointO.dependsOn(e) || pointI.dependsOn(e) || pointJ.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return (e instanceof CRepere) && ((CRepere) e).pointO == pointO && ((CRepere) e).pointI == pointI
				&& ((CRepere) e).pointJ == pointJ;
	}

	@Override
	public String getDesignation() {
		return translate("designationRepere");
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), "(" + pointO.getName() + "," + pointI.getName() + "," + pointJ.getName()
				+ ")");
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		pointO = readParent(inputStream, liste, CPointAncetre.class);
		pointI = readParent(inputStream, liste, CPointAncetre.class);
		pointJ = readParent(inputStream, liste, CPointAncetre.class);
		originX = inputStream.readDouble();
		originY = inputStream.readDouble();
		normeX = inputStream.readDouble();
		normeY = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(pointO));
		outputStream.writeInt(liste.indexOfElement(pointI));
		outputStream.writeInt(liste.indexOfElement(pointJ));
		outputStream.writeDouble(originX);
		outputStream.writeDouble(originY);
		outputStream.writeDouble(normeX);
		outputStream.writeDouble(normeY);
	}
}
