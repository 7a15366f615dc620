package objets;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * The half-plane bounded by a straight line, on the side of a point.
 */
public class CDemiPlan extends CSurfaceAncetre {

	/** How far the area reaches past the line, in pixels: beyond any window. */
	private static final double FAR = 100000;

	public CDroiteAncetre line;
	public CPointAncetre point;

	public CDemiPlan() {
	}

	public CDemiPlan(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                 boolean masked1, int fillStyle1, CDroiteAncetre d, CPointAncetre p) {
		super(liste, proto, intermediate1, color1, masked1, fillStyle1);
		line = d;
		point = p;
	}

	/** The side of the point: the sign of its cross product with the line's direction. */
	private double side() {
		return (point.pointX - line.originX) * line.direction.y - (point.pointY - line.originY) * line.direction.x;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = line.exists && point.exists && !CodeDecoder.isZero(side());
	}

	@Override
	protected Shape getShape() {
		double l = line.direction.length();
		double ux = line.direction.x / l * FAR, uy = line.direction.y / l * FAR;
		// the normal that points to the side of the point
		double nx = uy, ny = -ux;
		if (side() < 0) {
			nx = -nx;
			ny = -ny;
		}
		Path2D.Double path = new Path2D.Double();
		path.moveTo(line.originX - ux, line.originY - uy);
		path.lineTo(line.originX + ux, line.originY + uy);
		path.lineTo(line.originX + ux + nx, line.originY + uy + ny);
		path.lineTo(line.originX - ux + nx, line.originY - uy + ny);
		path.closePath();
		return path;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || line.dependsOn(e) || point.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return e instanceof CDemiPlan && ((CDemiPlan) e).line == line && ((CDemiPlan) e).point == point;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoDemiPlan"), line, translate("chinfoContenant"), point);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		line = readParent(inputStream, liste, CDroiteAncetre.class);
		point = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(line));
		outputStream.writeInt(liste.indexOfElement(point));
	}
}
