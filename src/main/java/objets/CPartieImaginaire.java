package objets;

import java.io.IOException;

import drawing.DrawContext;
import outils.ComplexValue;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The imaginary part of a complex value of the figure, as a real value that formulas use. The
 * real part, the argument and the modulus are its subclasses.
 */
public class CPartieImaginaire extends CCalculAncetre {

	public CCalculComplexe operand;

	public CPartieImaginaire() {
	}

	public CPartieImaginaire(CListeObjets liste, String name1) {
		super(liste, null, false, name1);
	}

	@Override
	public long getType() {
		return 1L << 54;
	}

	/** The part of the complex number that this value is. */
	protected double part(ComplexValue z) {
		return z.im;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		value = operand.valid ? part(operand.result) : Double.NaN;
		valid = isDefined();
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || operand.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return e.getClass() == getClass() && ((CPartieImaginaire) e).operand == operand;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		operand = readParent(inputStream, liste, CCalculComplexe.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(operand));
	}
}
