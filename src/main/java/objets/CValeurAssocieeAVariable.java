package objets;

import java.io.IOException;

import core.EvaluationException;
import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * A real number that an object holds, typed as a number or as a formula over the values of the
 * figure; it follows them when the figure changes.
 */
public class CValeurAssocieeAVariable {

	public CListeObjets listeObjets;

	/** The formula. */
	public CNoeudCalcul value;

	/** The value when it was last computed; NaN when it is not defined. */
	protected double result = Double.NaN;

	public CValeurAssocieeAVariable() {
	}

	public CValeurAssocieeAVariable(CValeurAssocieeAVariable source) {
		listeObjets = source.listeObjets;
		value = source.value;
		result = source.result;
	}

	public CValeurAssocieeAVariable(CListeObjets liste, double constant) {
		listeObjets = liste;
		value = CNoeudCalcul.constant(liste, constant);
		result = constant;
	}

	/**
	 * Reads the formula from its text, with the values that stand in the list before stop (null
	 * for all), and computes it.
	 */
	public void setFormula(String text, CElementBase stop) throws EvaluationException {
		value = CNoeudCalcul.parse(text, listeObjets, stop, null, false);
		update(true, null);
	}

	/**
	 * The text of the formula.
	 */
	public String getExpression() {
		return value.toString();
	}

	/**
	 * Computes the value again from the values it uses.
	 */
	public void update(boolean force, DrawContext d) {
		result = value.computeValue(null);
	}

	public double getValue() {
		return result;
	}

	public boolean isDefined() {
		return !Double.isNaN(result) && !Double.isInfinite(result);
	}

	public boolean dependsOn(CElementBase e) {
		return value.dependsOn(e);
	}

	/**
	 * True when the values the formula names are in the list, or built from it.
	 */
	public boolean isValidInList(CListeObjets liste) {
		return value.isValidIn(liste);
	}

	/**
	 * True when the two values have the same formula.
	 */
	public boolean isEquivalent(CValeurAssocieeAVariable other) {
		return getExpression().equals(other.getExpression());
	}

	/**
	 * The formula, then its value when they differ: "2*t (4.2)".
	 */
	public String getDisplayText() {
		String text = getExpression();
		String v = isDefined() ? util.CodeDecoder.format(result, 6) : CElementBase.translate("valeurNonDefinie");
		return text.equals(v) ? text : text + " (" + v + ")";
	}

	/**
	 * The same formula for the target list, whose values stand at the same places as those of
	 * the source list.
	 */
	public CValeurAssocieeAVariable getCopy(CListeObjets source, CListeObjets target) {
		CValeurAssocieeAVariable copy = new CValeurAssocieeAVariable(target, 0);
		copy.value = value.copyTo(source, target);
		return copy;
	}

	/**
	 * Computes the value again, as the figure is read or built again.
	 */
	public void resetValue() {
		update(true, null);
	}

	/**
	 * Reads the formula that writeValue wrote: its text, read again with the names of the list.
	 */
	public void readValue(DataReader inputStream, CListeObjets liste) throws IOException {
		listeObjets = liste;
		try {
			value = CNoeudCalcul.parse(inputStream.readUTF(), liste, null, null, false);
		} catch (EvaluationException e) {
			throw new IOException(e.getMessage());
		}
	}

	public void writeValue(DataWriter outputStream, CListeObjets liste) throws IOException {
		outputStream.writeUTF(getExpression());
	}
}
