package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.io.IOException;

import drawing.DrawContext;
import drawing.StrokeFactory;
import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * Base of the loci of a point: the positions the traced point takes while what drives it runs
 * over its range, joined in a curve, or not for a discrete locus. Where the traced point does not
 * exist the curve breaks.
 */
public abstract class CLieuDeBase extends CElementLigne {

	public CPointAncetre traced;
	public int pointCount;
	/** True for a locus of separate points, not joined; true for a curve closed on itself. */
	public boolean discrete, closed;
	/** The positions of the traced point on the screen; NaN where it does not exist. */
	public double[] xs = new double[0], ys = new double[0];

	protected CLieuDeBase() {
	}

	protected CLieuDeBase(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                      boolean masked1, DefaultStyle style, CPointAncetre traced1, int pointCount1) {
		super(liste, proto, intermediate1, color1, masked1, style);
		traced = traced1;
		pointCount = pointCount1;
	}

	@Override
	public long getType() {
		return 262144L;
	}

	/** The object that drives the traced point. */
	protected abstract CElementBase driver();

	/** Writes the range of the driver into range; false when it has none or does not exist. */
	protected abstract boolean range(double[] range);

	protected abstract double getDriverValue();

	protected abstract void setDriverValue(double t);

	@Override
	public void recompute(boolean force, DrawContext d) {
		double[] range = new double[2];
		exists = range(range) && pointCount > 1;
		if (!exists)
			return;
		xs = new double[pointCount];
		ys = new double[pointCount];
		double saved = getDriverValue();
		for (int i = 0; i < pointCount; i++) {
			setDriverValue(range[0] + (range[1] - range[0]) * i / (pointCount - 1));
			listeObjets.recomputeFrom(driver(), traced, d);
			xs[i] = traced.exists ? traced.pointX : Double.NaN;
			ys[i] = traced.exists ? traced.pointY : Double.NaN;
		}
		setDriverValue(saved);
		listeObjets.recomputeFrom(driver(), traced, d);
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		double best = -1;
		for (int i = 0; i < xs.length; i++) {
			double dist;
			if (Double.isNaN(xs[i]))
				continue;
			else if (discrete)
				dist = Math.hypot(xs[i] - x, ys[i] - y);
			else if (i > 0 && !Double.isNaN(xs[i - 1]))
				dist = Line2D.ptSegDist(xs[i - 1], ys[i - 1], xs[i], ys[i], x, y);
			else
				continue;
			if (best < 0 || dist < best)
				best = dist;
		}
		return best;
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		Path2D.Double path = new Path2D.Double();
		boolean broken = true;
		for (int i = 0; i < xs.length; i++) {
			if (discrete && !Double.isNaN(xs[i]))
				path.append(new Ellipse2D.Double(xs[i] - 1.5, ys[i] - 1.5, 3, 3), false);
			else if (Double.isNaN(xs[i]))
				broken = true;
			else if (broken) {
				path.moveTo(xs[i], ys[i]);
				broken = false;
			} else
				path.lineTo(xs[i], ys[i]);
		}
		if (closed && !discrete && path.getCurrentPoint() != null)
			path.closePath();
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		g.draw(path);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || traced.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoLieu"), traced, translate("chinfoGenerePar"), driver());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		traced = readParent(inputStream, liste, CPointAncetre.class);
		pointCount = inputStream.readInt();
		discrete = inputStream.readBoolean();
		closed = inputStream.readBoolean();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(traced));
		outputStream.writeInt(pointCount);
		outputStream.writeBoolean(discrete);
		outputStream.writeBoolean(closed);
	}

	@Override
	public String getDesignation() {
		return translate("type18");
	}
}
