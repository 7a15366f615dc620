package objets;

import outils.ComplexValue;

/**
 * The real part of a complex value of the figure.
 */
public class CPartieReelle extends CPartieImaginaire {

	public CPartieReelle() {
	}

	public CPartieReelle(CListeObjets liste, String name1) {
		super(liste, name1);
	}

	@Override
	protected double part(ComplexValue z) {
		return z.re;
	}
}
