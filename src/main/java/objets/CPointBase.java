/*
 * Models a point whose position is set directly rather than derived from other elements. recompute
 * always marks it as existing, and translate, scaleFrom and scaleBy change the stored coordinates
 * in place. copyTo rebuilds the point in another list and finds its prototype by position. read
 * and write add two doubles after the superclass data, while readLegacy divides stored numbers by
 * ten.
 */
package objets;

import tasks.DataReader;
import tasks.DataWriter;

import drawing.DrawContext;
import util.GeometryFactory;
import drawing.SnapTarget;

import util.CodeDecoder;

import java.awt.Color;
import java.io.IOException;


public class CPointBase extends CPointAncetrePointsMobiles {
	public CPointBase() {
	}

	protected CPointBase(CListeObjets liste) {
		listeObjets = liste;
	}

	public CPointBase(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	               Color color1, boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1,
	               String name1, int fontSize1, int shape1, boolean movable1, double x, double y, boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1, fontSize1, shape1, movable1, f);
		pointX = x;
		pointY = y;
	}

	public CPointBase(CListeObjets liste, CImplementationProto proto, boolean intermediate1) {
		// Default look: GeometryFactory colour 1, label shown with no offset, not masked, empty
		// name, font size 2, shape 2 (the upright cross in drawShape), movable and not fixed; the
		// coordinates stay at 0.
		super(liste, proto, intermediate1, GeometryFactory.getColor(1), false, 0,
				0, false, "", 2, 2, true, false);
	}


	@Override
	public CElementBase copyTo(CListeObjets source,
	                                 CListeObjets target) {
		// The prototype is found by its index in source and taken at the same index in target, so
		// both lists must hold prototypes in the same order.
		int index = source.indexOfElement(implementationProto);
		return new CPointBase(
				target,
				(CImplementationProto) target
						.getElement(index, CImplementationProto.class),
				intermediate,
				color, labelHidden,
				labelOffsetX, labelOffsetY, masked,
				name, fontSize,
				shape, movable,
				pointX, pointY, fixed);
	}

	@Override
	public String getDescription() {
		String info = displayName();
		info = info + " : " + translate("chinfo1");
		return info;
	}

	@Override
	public long getType() {
		return 1L;
	}


	@Override
	public void recompute(boolean force, DrawContext d) {
		super.recompute(force, d);
		// exists is set after the parent's recompute, so this kind of point always exists.
		exists = true;
	}


	@Override
	public boolean placeAt(DrawContext d, double x, double y,
	                               java.awt.geom.Point2D.Double p, SnapTarget target) {
		p.x = x;
		p.y = y;
		return isInside(d, x, y);
	}

	@Override
	public boolean equalsElement(CElementBase other) {
		// Needs an exact class match, so a subclass instance never equals a CPointBase.
		if (other.getClass() == this.getClass()) {
			CPointBase point = (CPointBase) other;
			return (CodeDecoder.isZero(point.pointX - pointX) && CodeDecoder
					.isZero(point.pointY - pointY));
		}
		return false;
	}


	public void translate(double dx, double dy) {
		pointX = pointX + dx;
		pointY = pointY + dy;
	}


	@Override
	public boolean belongsTo(CListeObjets liste) {
		return liste.contains(this);
	}


	/**
	 * Moves the point away from or toward (cx, cy); centre (10, 10), ratio 2 and point (12, 13)
	 * give (14, 16).
	 */
	public final void scaleFrom(double cx, double cy, double rapport) {
		pointX = cx + rapport * (pointX - cx);
		pointY = cy + rapport * (pointY - cy);
	}

	@Override
	public void scaleBy(double rapport) {
		// Scales about the origin, unlike scaleFrom.
		super.scaleBy(rapport);
		pointX *= rapport;
		pointY *= rapport;
	}


	@Override
	public void readLegacy(DataReader inputStream, CListeObjets liste)
	        throws IOException {
		super.readLegacy(inputStream, liste);

		// Legacy numbers are in tenths: a stored 125 becomes 12.5.
		pointX = inputStream.readLegacyNumber() / 10.;
		pointY = inputStream.readLegacyNumber() / 10.;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste)
	        throws IOException {
		super.read(inputStream, liste);

		// Must follow the same order as write: X, then Y.
		pointX = inputStream.readDouble();
		pointY = inputStream.readDouble();
	}
	
	@Override
	public void write(DataWriter outputStream, CListeObjets liste)
	        throws IOException {
		super.write(outputStream, liste);

		outputStream.writeDouble(pointX);
		outputStream.writeDouble(pointY);
	}
}
