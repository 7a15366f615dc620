/*
 * Traces an object at successive places of a linked point. The linked point is the driver, its
 * abscissa bounds give the range, and the value is read from alpha and set through setAbscissa.
 * The range is refused when the support does not exist, or when it is a straight object that is
 * not visible. write puts the linked point's list index after the ancestor's data, and read takes
 * it back from that same place.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * The traces of an object as the point linked to a line or a circle runs over it.
 */
public class CLieuObjetParPointLie extends CLieuObjetAncetre {

	public CPointLie linked;

	public CLieuObjetParPointLie() {
	}

	public CLieuObjetParPointLie(CListeObjets liste, Color color1, CElementGraphique traced1, int count1,
	                             CPointLie linked1) {
		super(liste, color1, traced1, count1);
		linked = linked1;
	}

	@Override
	protected CElementBase driver() {
		return linked;
	}

	@Override
	protected boolean range(double[] range) {
		// When this returns false, range is left unwritten.
		if (!linked.support.exists
				|| linked.support instanceof CDroiteAncetre && !((CDroiteAncetre) linked.support).visible)
			return false;
		range[0] = linked.getMinAbscissa();
		range[1] = linked.getMaxAbscissa();
		return true;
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
		// Both the traced object and the linked point are compared by identity, so equal-looking
		// copies do not coincide.
		return e instanceof CLieuObjetParPointLie && ((CLieuObjetParPointLie) e).traced == traced
				&& ((CLieuObjetParPointLie) e).linked == linked;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		linked = readParent(inputStream, liste, CPointLie.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// read calls readParent right after super.read, so this index must stay right after
		// super.write.
		outputStream.writeInt(liste.indexOfElement(linked));
	}
}
