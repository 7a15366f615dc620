package objets;

import core.EvaluationException;

/**
 * An angle that an object holds, in the angle unit of the figure.
 */
public class CValeurAngle extends CValeurAssocieeAVariable {

	/**
	 * The angle of the formula's text, or the given value when the text cannot be read.
	 */
	public CValeurAngle(CListeObjets liste, double angle, String text) {
		super(liste, angle);
		try {
			setFormula(text, null);
		} catch (EvaluationException e) {
			// the value given stays
		}
	}
}
