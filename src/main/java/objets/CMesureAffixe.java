/*
 * Computes, on each recompute, the affix of a point or vector in the figure's frame, and keeps it
 * as a complex result plus a real value that exists only when the affix has no imaginary part. It
 * is valid only while both the measured object and the frame exist. It is read and written as a
 * single parent index after the inherited data.
 */
package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The affix of a point, or of a vector, in the frame of the figure: a complex value that
 * formulas use. Its formula stays 0 and is not used.
 */
public class CMesureAffixe extends CCalculComplexe {

	/** The point or the vector. */
	public CElementGraphique measured;

	public CMesureAffixe() {
	}

	public CMesureAffixe(CListeObjets liste, String name1, CElementGraphique measured1) {
		super(liste, null, false, name1, new CValeurAssocieeComp(liste));
		measured = measured1;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		CRepere frame = listeObjets.getRepere();
		// The frame and the measured object must both exist, or the result is left as it was and
		// the value becomes NaN.
		valid = measured.exists && frame != null && frame.exists;
		if (valid) {
			// o stays at (0,0) for a point, so p - o is the point itself; for a vector it holds
			// the origin, e.g. extremity (3,2) and origin (1,1) in the frame give 2+1i.
			Point2D.Double p = new Point2D.Double(), o = new Point2D.Double();
			if (measured instanceof CVecteur) {
				CVecteur v = (CVecteur) measured;
				frame.toFrame(v.extremity.pointX, v.extremity.pointY, p);
				frame.toFrame(v.origin.pointX, v.origin.pointY, o);
			} else
				frame.toFrame(((CPointAncetre) measured).pointX, ((CPointAncetre) measured).pointY, p);
			result.re = p.x - o.x;
			result.im = p.y - o.y;
		}
		// Only a purely real affix gives a real value: 2+0i gives 2, while 2+1i gives NaN.
		value = (valid && result.im == 0) ? result.re : Double.NaN;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || measured.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return name + " = " + valueText();
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Two affixes coincide only when they measure the very same object.
		return e instanceof CMesureAffixe && ((CMesureAffixe) e).measured == measured;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		measured = readParent(inputStream, liste, CElementGraphique.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(measured));
	}
}
