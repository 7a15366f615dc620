/*
 * Builds an area from two points and the stretch of a locus between its samples nearest to each
 * point. The outline starts at the first point, follows the locus samples, goes to the second
 * point, and closes with the segment back to the first. recompute checks that the parents exist
 * and that the locus has a defined sample. getShape relies on that check to get valid indices.
 */
package objets;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The surface bounded by the part of a locus between the places nearest two points, and by the
 * segment that joins the two points.
 */
public class CSurfaceLieuDeuxPoints extends CSurfaceAncetre {

	public CLieuDeBase locus;
	public CPointAncetre first, second;

	public CSurfaceLieuDeuxPoints() {
	}

	public CSurfaceLieuDeuxPoints(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                              boolean masked1, int fillStyle1, CLieuDeBase locus1, CPointAncetre first1,
	                              CPointAncetre second1) {
		super(liste, proto, intermediate1, color1, masked1, fillStyle1);
		locus = locus1;
		first = first1;
		second = second1;
	}

	/** The index of the place of the locus nearest the point. */
	private int nearest(CPointAncetre p) {
		// Returns -1 when the locus has no defined sample. With a strict comparison, a tie keeps
		// the earlier index.
		int best = -1;
		for (int i = 0; i < locus.xs.length; i++)
			if (!Double.isNaN(locus.xs[i]) && (best < 0 || Math.hypot(locus.xs[i] - p.pointX, locus.ys[i] - p.pointY)
					< Math.hypot(locus.xs[best] - p.pointX, locus.ys[best] - p.pointY)))
				best = i;
		return best;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// One defined sample is enough for both points to get a nearest index, since both searches
		// run over the same samples.
		exists = locus.exists && first.exists && second.exists && nearest(first) >= 0;
	}

	@Override
	protected Shape getShape() {
		// The walk goes up or down the locus; for example, from 7 to 3 it visits 7, 6, 5, 4, 3,
		// because the loop stops at to + step.
		int from = nearest(first), to = nearest(second), step = from <= to ? 1 : -1;
		Path2D.Double path = new Path2D.Double();
		// The outline starts at the first point itself rather than at its nearest sample, so the
		// closing segment joins the two actual points.
		path.moveTo(first.pointX, first.pointY);
		for (int i = from; i != to + step; i += step)
			if (!Double.isNaN(locus.xs[i]))
				path.lineTo(locus.xs[i], locus.ys[i]);
		path.lineTo(second.pointX, second.pointY);
		path.closePath();
		return path;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || locus.dependsOn(e) || first.dependsOn(e) || second.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// The order matters: swapping the first and second points gives a surface that does not
		// coincide.
		return e instanceof CSurfaceLieuDeuxPoints && ((CSurfaceLieuDeuxPoints) e).locus == locus
				&& ((CSurfaceLieuDeuxPoints) e).first == first && ((CSurfaceLieuDeuxPoints) e).second == second;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoSurface"), locus, translate("chinfoEntre"), first,
				translate("chinfo194"), second);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		locus = readParent(inputStream, liste, CLieuDeBase.class);
		first = readParent(inputStream, liste, CPointAncetre.class);
		// The three parents are read in the order write stores them.
		second = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(locus));
		outputStream.writeInt(liste.indexOfElement(first));
		outputStream.writeInt(liste.indexOfElement(second));
	}
}
