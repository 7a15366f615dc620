package objets;

import util.CodeDecoder;

/**
 * Base of the values of a figure that formulas name: calculations, variables, functions.
 */
public abstract class CValeurDynamique extends CElementBase {

	/** The value when it was last computed; NaN when it is not defined. */
	protected double value = Double.NaN;

	protected CValeurDynamique() {
	}

	protected CValeurDynamique(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1) {
		super(liste, proto, intermediate1);
		name = name1;
	}

	/**
	 * The value; NaN when it is not defined, or for a function, which has no value of its own.
	 */
	public double getValue() {
		return value;
	}

	public boolean isDefined() {
		return !Double.isNaN(value) && !Double.isInfinite(value);
	}

	/**
	 * How the value shows in the lists: its name and what it is now.
	 */
	public String getDescription() {
		return name + " = " + (isDefined() ? CodeDecoder.format(value, 6) : translate("valeurNonDefinie"));
	}
}
