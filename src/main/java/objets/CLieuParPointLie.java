/*
 * Computes the locus of a point as a linked point runs along its support; the linked point drives
 * it through alpha and setAbscissa. The range depends on the kind of support: for a straight
 * object, the parameters of its two defining ends; for an arc, its start angle to start plus
 * extent; otherwise a full turn, 0 to 360. Loci coincide only when the traced point, the linked
 * point and the discrete flag all match. The linked point's list index is stored after the base
 * data.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The locus of a point driven by a point linked to a straight object (over its visible part) or
 * to a circle (all round) or an arc (from end to end).
 */
public class CLieuParPointLie extends CLieuDeBase {

	public CPointLie linked;

	public CLieuParPointLie() {
	}

	public CLieuParPointLie(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                        boolean masked1, DefaultStyle style, CPointAncetre traced1, int pointCount1,
	                        CPointLie linked1) {
		super(liste, proto, intermediate1, color1, masked1, style, traced1, pointCount1);
		linked = linked1;
	}

	@Override
	protected CElementBase driver() {
		return linked;
	}

	@Override
	protected boolean range(double[] range) {
		// A straight support counts only when the linked point exists and the line is visible; the
		// range runs between the parameters of (x1, y1) and (x2, y2).
		if (linked.support instanceof CDroiteAncetre) {
			CDroiteAncetre line = (CDroiteAncetre) linked.support;
			range[0] = line.parameterOf(line.x1, line.y1);
			range[1] = line.parameterOf(line.x2, line.y2);
			return linked.exists && line.visible;
		}
		if (linked.support instanceof CArcDeCercleAncetre) {
			CArcDeCercleAncetre arc = (CArcDeCercleAncetre) linked.support;
			// An arc starting at 30 with extent 120 gives a range from 30 to 150.
			range[0] = arc.startAngle;
			range[1] = arc.startAngle + arc.extent;
		} else {
			range[0] = 0;
			range[1] = 360;
		}
		// The arc case and the full-turn case both end here. They are accepted only when the
		// linked point exists and the support is an instance of CCercle; otherwise false comes
		// back with range already filled.
		return linked.exists && linked.support instanceof CCercle;
	}

	@Override
	protected double getDriverValue() {
		return linked.alpha;
	}

	@Override
	protected void setDriverValue(double t) {
		linked.setAbscissa(t);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// discrete must match too, so a discrete and a continuous locus of the same point stay
		// distinct.
		return e instanceof CLieuParPointLie && ((CLieuParPointLie) e).traced == traced
				&& ((CLieuParPointLie) e).linked == linked && ((CLieuParPointLie) e).discrete == discrete;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		linked = readParent(inputStream, liste, CPointLie.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(linked));
	}
}
