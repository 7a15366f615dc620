/*
 * Computes the locus of a point as a bounded variable runs from minValue to maxValue; the variable
 * drives it through getValue and setValue. The constructor takes the point count, discrete and
 * closed from the locus settings. validate recomputes the locus, with force, in the context of the
 * list that holds it. The variable's list index is stored after the base data.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;
import util.LocusSettings;

/**
 * The locus of a point driven by a variable, as it runs from its smallest to its largest value.
 */
public class CLieuParVariable extends CLieuDeBase {

	public CVariableBornee variable;

	public CLieuParVariable() {
	}

	public CLieuParVariable(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                        boolean masked1, DefaultStyle style, CPointAncetre traced1, LocusSettings settings,
	                        CVariableBornee variable1) {
		// Only pointCount goes through the base constructor; discrete and closed are set once it
		// returns.
		super(liste, proto, intermediate1, color1, masked1, style, traced1, settings.pointCount);
		discrete = settings.discrete;
		closed = settings.closed;
		variable = variable1;
	}

	/**
	 * Computes the locus again, now that it stands in the figure.
	 */
	public void validate() {
		// Uses the context of listeObjets, so the locus must already be attached to its list.
		recompute(true, listeObjets.context);
	}

	@Override
	protected CElementBase driver() {
		return variable;
	}

	@Override
	protected boolean range(double[] range) {
		range[0] = variable.minValue;
		// The bounds are copied even for an undefined variable; the isDefined result tells whether
		// they are usable.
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
		// The traced point and the variable are compared by identity, and discrete must be equal
		// as well.
		return e instanceof CLieuParVariable && ((CLieuParVariable) e).traced == traced
				&& ((CLieuParVariable) e).variable == variable && ((CLieuParVariable) e).discrete == discrete;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		variable = readParent(inputStream, liste, CVariableBornee.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(variable));
	}
}
