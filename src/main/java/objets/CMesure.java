package objets;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A measure of the figure, a named real value that formulas use: a length, a non-oriented or
 * an oriented angle (in the unit of the figure), the slope of a line in the frame, the area of a
 * polygon, the abscissa of a point on a line given by two points, or in the frame, the scalar
 * product of two vectors. Lengths, areas and products are in the unit length of the figure, the
 * pixel when it has none.
 */
public class CMesure extends CCalculAncetre {

	public static final int LENGTH = 0, ANGLE = 1, ORIENTED_ANGLE = 2, SLOPE = 3, AREA = 4, ABSCISSA = 5,
			FRAME_ABSCISSA = 6, SCALAR_PRODUCT = 7;

	public int kind;
	/** The objects measured: points, or the line, or the polygon, or the vectors. */
	public List<CElementGraphique> parents = new ArrayList<>();

	public CMesure() {
	}

	public CMesure(CListeObjets liste, String name1, int kind1, List<CElementGraphique> parents1) {
		super(liste, null, false, name1);
		kind = kind1;
		parents.addAll(parents1);
	}

	@Override
	public long getType() {
		return 1L << 54;
	}

	private CPointAncetre point(int i) {
		return (CPointAncetre) parents.get(i);
	}

	private double distance(int i, int j) {
		return CodeDecoder.distance(point(i).pointX, point(i).pointY, point(j).pointX, point(j).pointY);
	}

	/** The angle from OA to OB, in radians, counter-clockwise as seen on the screen. */
	private double orientedAngle() {
		CPointAncetre a = point(0), o = point(1), b = point(2);
		double u = Math.atan2(o.pointY - a.pointY, a.pointX - o.pointX);
		double v = Math.atan2(o.pointY - b.pointY, b.pointX - o.pointX);
		return Math.IEEEremainder(v - u, 2 * Math.PI);
	}

	private double compute() {
		for (CElementGraphique p : parents)
			if (!p.exists)
				return Double.NaN;
		CRepere frame = listeObjets.getRepere();
		Point2D.Double p = new Point2D.Double(), q = new Point2D.Double();
		switch (kind) {
		case LENGTH:
			return distance(0, 1) / listeObjets.unitLength();
		case ANGLE:
		case ORIENTED_ANGLE:
			if (CodeDecoder.isZero(distance(0, 1)) || CodeDecoder.isZero(distance(2, 1)))
				return Double.NaN;
			double angle = kind == ANGLE ? Math.abs(orientedAngle()) : orientedAngle();
			return listeObjets.angleUnit == 0 ? angle : Math.toDegrees(angle);
		case SLOPE:
			if (frame == null || !frame.exists)
				return Double.NaN;
			CDroiteAncetre d = (CDroiteAncetre) parents.get(0);
			frame.toFrame(d.originX, d.originY, p);
			frame.toFrame(d.originX + d.direction.x, d.originY + d.direction.y, q);
			return (q.y - p.y) / (q.x - p.x);
		case AREA:
			double area = 0;
			List<CNoeudPointeurSurPoint> nodes = ((CLignePolygonaleAncetre) parents.get(0)).nodes;
			for (int i = 1; i < nodes.size(); i++) {
				CPointAncetre m = nodes.get(i - 1).point, n = nodes.get(i).point;
				area += m.pointX * n.pointY - n.pointX * m.pointY;
			}
			return Math.abs(area) / 2 / Math.pow(listeObjets.unitLength(), 2);
		case ABSCISSA:
			double ix = point(1).pointX - point(0).pointX, iy = point(1).pointY - point(0).pointY;
			return ((point(2).pointX - point(0).pointX) * ix + (point(2).pointY - point(0).pointY) * iy)
					/ (ix * ix + iy * iy);
		case SCALAR_PRODUCT:
			CVecteur u = (CVecteur) parents.get(0), v = (CVecteur) parents.get(1);
			return ((u.extremity.pointX - u.origin.pointX) * (v.extremity.pointX - v.origin.pointX)
					+ (u.extremity.pointY - u.origin.pointY) * (v.extremity.pointY - v.origin.pointY))
					/ Math.pow(listeObjets.unitLength(), 2);
		default:
			if (frame == null || !frame.exists)
				return Double.NaN;
			frame.toFrame(point(0).pointX, point(0).pointY, p);
			return p.x;
		}
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		value = compute();
		valid = isDefined();
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		if (super.dependsOn(e) || listeObjets.unitLengthDependsOn(e))
			return true;
		for (CElementGraphique p : parents)
			if (p.dependsOn(e))
				return true;
		return false;
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return e instanceof CMesure && ((CMesure) e).kind == kind && ((CMesure) e).parents.equals(parents);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		kind = inputStream.readInt();
		for (int i = inputStream.readInt(); i > 0; i--)
			parents.add(readParent(inputStream, liste, CElementGraphique.class));
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(kind);
		outputStream.writeInt(parents.size());
		for (CElementGraphique p : parents)
			outputStream.writeInt(liste.indexOfElement(p));
	}
}
