package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The vector from a point to another, drawn as an arrow.
 */
public class CVecteur extends CDroiteAncetre {

	public CPointAncetre origin;
	public CPointAncetre extremity;

	/** Where the arrow ends. */
	public double extremityX;
	public double extremityY;

	/** The length of the arrow head, in pixels. */
	public int arrowSize;

	public CVecteur() {
	}

	public CVecteur(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                boolean masked1, DefaultStyle style, CPointAncetre o, CPointAncetre e, int arrow) {
		super(liste, proto, intermediate1, color1, masked1, style);
		origin = o;
		extremity = e;
		arrowSize = arrow;
	}

	@Override
	public long getType() {
		return 1024L;
	}

	@Override
	protected boolean computeLine() {
		originX = origin.pointX;
		originY = origin.pointY;
		extremityX = extremity.pointX;
		extremityY = extremity.pointY;
		direction.x = extremityX - originX;
		direction.y = extremityY - originY;
		return origin.exists && extremity.exists;
	}

	@Override
	protected double minT() {
		return 0;
	}

	@Override
	protected double maxT() {
		return 1;
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		super.drawShape(g, highlight, opacity);
		double length = direction.length();
		double head = 8 * listeObjets.scaleFactor * Math.max(1, arrowSize);
		double ux = direction.x / length, uy = direction.y / length;
		Path2D.Double arrow = new Path2D.Double();
		arrow.moveTo(extremityX, extremityY);
		arrow.lineTo(extremityX - head * ux + head / 2 * uy, extremityY - head * uy - head / 2 * ux);
		arrow.lineTo(extremityX - head * ux - head / 2 * uy, extremityY - head * uy + head / 2 * ux);
		arrow.closePath();
		g.fill(arrow);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || origin.dependsOn(e) || extremity.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return (e instanceof CVecteur) && ((CVecteur) e).origin == origin && ((CVecteur) e).extremity == extremity;
	}

	@Override
	public String getDesignation() {
		return translate("designationVecteur");
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfoDepuis"), origin, translate("chinfo229"), extremity);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		origin = readParent(inputStream, liste, CPointAncetre.class);
		extremity = readParent(inputStream, liste, CPointAncetre.class);
		arrowSize = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(origin));
		outputStream.writeInt(liste.indexOfElement(extremity));
		outputStream.writeInt(arrowSize);
	}
}
