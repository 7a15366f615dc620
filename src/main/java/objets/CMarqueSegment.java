/*
 * Draws kind + 1 short strokes across the middle of a segment, each at right angles to it and
 * spaced GAP apart along it, centred on the midpoint. recompute only decides whether the mark
 * exists: the segment must exist and its ends must be apart. This keeps drawShape from dividing by
 * a zero length. Positions are taken from the segment's ends at each call rather than stored. The
 * file form holds, after the base fields, kind and then the segment's index.
 */
package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.io.IOException;

import drawing.DrawContext;
import drawing.StrokeFactory;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;
import util.DefaultStyle;

/**
 * A mark across the middle of a segment: kind + 1 short strokes across it.
 */
public class CMarqueSegment extends CElementLigne {

	/** Half the length of a stroke, and the gap between two, in pixels. */
	private static final double HALF = 6, GAP = 4;

	public int kind;
	public CSegment segment;

	public CMarqueSegment() {
	}

	public CMarqueSegment(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                      boolean masked1, DefaultStyle style, int kind1, CSegment s) {
		super(liste, proto, intermediate1, color1, masked1, style);
		kind = kind1;
		segment = s;
	}

	@Override
	public long getType() {
		return 8388608L;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		CPointAncetre a = segment.startPoint, b = segment.endPoint;
		exists = segment.exists && !CodeDecoder.isZero(CodeDecoder.distance(a.pointX, a.pointY, b.pointX, b.pointY));
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (!exists || (hideMasked && masked))
			return -1;
		CPointAncetre a = segment.startPoint, b = segment.endPoint;
		double d = CodeDecoder.distance((a.pointX + b.pointX) / 2, (a.pointY + b.pointY) / 2, x, y);
		// The hit test treats the mark as a disc of radius HALF about the midpoint: inside it
		// gives 0, outside it gives the distance to the disc's edge. For example, 10 px from the
		// midpoint gives 4.
		return Math.max(0, d - HALF);
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		CPointAncetre a = segment.startPoint, b = segment.endPoint;
		double l = CodeDecoder.distance(a.pointX, a.pointY, b.pointX, b.pointY);
		double ux = (b.pointX - a.pointX) / l, uy = (b.pointY - a.pointY) / l;
		double mx = (a.pointX + b.pointX) / 2, my = (a.pointY + b.pointY) / 2;
		g.setColor(color);
		g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
		for (int i = 0; i <= kind; i++) {
			// Offsets along the segment are (i − kind/2)·GAP, centred on the midpoint: kind 2
			// gives −4, 0 and 4, and kind 1 gives −2 and 2.
			double t = (i - kind / 2.0) * GAP, cx = mx + t * ux, cy = my + t * uy;
			// Each stroke runs HALF on each side along the normal (−uy, ux), so it is 12 px long.
			g.draw(new Line2D.Double(cx - HALF * uy, cy + HALF * ux, cx + HALF * uy, cy - HALF * ux));
		}
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || segment.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Any mark on the same segment coincides, whatever its kind.
		return e instanceof CMarqueSegment && ((CMarqueSegment) e).segment == segment;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoMarqueSegment"), segment);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		kind = inputStream.readInt();
		segment = readParent(inputStream, liste, CSegment.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(kind);
		outputStream.writeInt(liste.indexOfElement(segment));
	}

	@Override
	public String getDesignation() {
		return translate("type23");
	}
}
