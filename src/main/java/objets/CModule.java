package objets;

import outils.ComplexValue;

/**
 * The modulus of a complex value of the figure.
 */
public class CModule extends CPartieImaginaire {

	public CModule() {
	}

	public CModule(CListeObjets liste, String name1) {
		super(liste, name1);
	}

	@Override
	protected double part(ComplexValue z) {
		return Math.hypot(z.re, z.im);
	}
}
