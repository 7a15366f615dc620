/*
 * Traces an object at successive values of a bounded variable. The variable is the driver,
 * minValue and maxValue give the range, and getValue and setValue read and move it. write appends
 * the variable's list index after the ancestor's data, and read takes it back in that same order.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * The traces of an object as a variable runs from its smallest to its largest value.
 */
public class CLieuObjetParVariable extends CLieuObjetAncetre {

	public CVariableBornee variable;

	public CLieuObjetParVariable() {
	}

	public CLieuObjetParVariable(CListeObjets liste, Color color1, CElementGraphique traced1, int count1,
	                             CVariableBornee variable1) {
		super(liste, color1, traced1, count1);
		variable = variable1;
	}

	@Override
	protected CElementBase driver() {
		return variable;
	}

	@Override
	protected boolean range(double[] range) {
		// The bounds are copied even when the variable is undefined; only the returned isDefined
		// flag says whether they may be used.
		range[0] = variable.minValue;
		range[1] = variable.maxValue;
		return variable.isDefined();
	}

	@Override
	protected double getDriverValue() {
		return variable.getValue();
	}

	@Override
	protected void setDriverValue(double t) {
		variable.setValue(t);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// The traced object and the variable are compared by identity.
		return e instanceof CLieuObjetParVariable && ((CLieuObjetParVariable) e).traced == traced
				&& ((CLieuObjetParVariable) e).variable == variable;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		variable = readParent(inputStream, liste, CVariableBornee.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// read expects this index right after the ancestor's data.
		outputStream.writeInt(liste.indexOfElement(variable));
	}
}
