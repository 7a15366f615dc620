/*
 * A formula node that stands for a value of the figure: both evaluations ignore the variables
 * passed in and read the referenced value as it currently stands.
 */
package objets;

import outils.ComplexValue;

/**
 * The node of a formula that names a value of the figure.
 */
public class CResultatValeur extends CNoeudCalcul {

	public CValeurDynamique dynamicValue;

	public CResultatValeur(CValeurDynamique v) {
		kind = REFERENCE;
		dynamicValue = v;
	}

	@Override
	public double computeValue(double[] x) {
		return dynamicValue.getValue();
	}

	@Override
	public void computeComplex(ComplexValue out, ComplexValue[] x) {
		// Only a complex calculation supplies an imaginary part; any other value enters as a real
		// number with a zero imaginary part.
		if (dynamicValue instanceof CCalculComplexe) {
			out.re = ((CCalculComplexe) dynamicValue).result.re;
			out.im = ((CCalculComplexe) dynamicValue).result.im;
		} else {
			out.re = dynamicValue.getValue();
			out.im = 0;
		}
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return dynamicValue.dependsOn(e);
	}

	@Override
	public boolean isValidIn(CListeObjets liste) {
		return liste.contains(dynamicValue) || dynamicValue.isValidIn(liste);
	}

	@Override
	public CNoeudCalcul copyTo(CListeObjets source, CListeObjets target) {
		// The copy points at whatever object holds, in the target list, the same place that the
		// referenced value holds in the source list.
		CResultatValeur copy = new CResultatValeur((CValeurDynamique) target.get(source.indexOfElement(dynamicValue)));
		copy.listeObjets = target;
		return copy;
	}

	@Override
	public String toString() {
		return dynamicValue.getName();
	}
}
