package objets;

import outils.ComplexValue;

/**
 * The argument, in the angle unit of the figure, of a complex value of the figure.
 */
public class CArgument extends CPartieImaginaire {

	public CArgument() {
	}

	public CArgument(CListeObjets liste, String name1) {
		super(liste, name1);
	}

	@Override
	protected double part(ComplexValue z) {
		return listeObjets.angleUnit == 0 ? Math.atan2(z.im, z.re) : Math.toDegrees(Math.atan2(z.im, z.re));
	}
}
