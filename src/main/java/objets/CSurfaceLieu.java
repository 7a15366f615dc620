/*
 * Builds a closed outline from the sampled points of a locus. The outline runs forward along the
 * locus, skipping undefined samples. It then comes back either along a second locus in reverse
 * order, or along the foot of each locus point on a straight line. recompute only combines the
 * existence of both parents. The outline is rebuilt from their current samples on each getShape
 * call.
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
 * The surface between a locus and a second locus, or between a locus and a straight line: the
 * places of the locus, then back along the other locus, or along their projections on the line.
 */
public class CSurfaceLieu extends CSurfaceAncetre {

	public CLieuDeBase locus;
	/** The second locus, or the line. */
	public CElementGraphique other;

	public CSurfaceLieu() {
	}

	public CSurfaceLieu(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                    boolean masked1, int fillStyle1, CLieuDeBase locus1, CElementGraphique other1) {
		super(liste, proto, intermediate1, color1, masked1, fillStyle1);
		locus = locus1;
		other = other1;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = locus.exists && other.exists;
	}

	@Override
	protected Shape getShape() {
		Path2D.Double path = new Path2D.Double();
		// A NaN x marks an undefined sample and is skipped, so a straight segment bridges the gap.
		// The first defined sample starts the path.
		for (int i = 0; i < locus.xs.length; i++)
			if (!Double.isNaN(locus.xs[i])) {
				if (path.getCurrentPoint() == null)
					path.moveTo(locus.xs[i], locus.ys[i]);
				else
					path.lineTo(locus.xs[i], locus.ys[i]);
			}
		if (other instanceof CLieuDeBase) {
			CLieuDeBase second = (CLieuDeBase) other;
			// The second locus is walked backwards so the return side runs from its end to its
			// start. lineTo is used only once the path has a current point, because Path2D rejects
			// lineTo before a moveTo.
			for (int i = second.xs.length - 1; i >= 0; i--)
				if (!Double.isNaN(second.xs[i]) && path.getCurrentPoint() != null)
					path.lineTo(second.xs[i], second.ys[i]);
		} else {
			// Any other element is cast to a straight line. Each locus point is projected onto it:
			// parameterOf gives t, and the foot is origin + t·direction. The points are visited in
			// reverse, so the outline returns along the line.
			CDroiteAncetre line = (CDroiteAncetre) other;
			for (int i = locus.xs.length - 1; i >= 0; i--)
				if (!Double.isNaN(locus.xs[i])) {
					double t = line.parameterOf(locus.xs[i], locus.ys[i]);
					path.lineTo(line.originX + t * line.direction.x, line.originY + t * line.direction.y);
				}
		}
		// The path is closed only if some point was added; with no defined sample, an empty path
		// is returned.
		if (path.getCurrentPoint() != null)
			path.closePath();
		return path;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || locus.dependsOn(e) || other.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Coincidence requires both the same locus object and the same other object.
		return e instanceof CSurfaceLieu && ((CSurfaceLieu) e).locus == locus && ((CSurfaceLieu) e).other == other;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoSurface"), locus, translate("chinfo194"), other);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		locus = readParent(inputStream, liste, CLieuDeBase.class);
		// The second parent is read as any graphic element; getShape decides between locus and
		// line by its runtime type.
		other = readParent(inputStream, liste, CElementGraphique.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(locus));
		outputStream.writeInt(liste.indexOfElement(other));
	}
}
