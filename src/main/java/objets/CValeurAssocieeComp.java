package objets;

import java.io.IOException;

import core.EvaluationException;
import drawing.DrawContext;
import outils.ComplexValue;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * A complex number that an object holds, typed as a formula over the values of the figure, in
 * which i is the imaginary unit.
 */
public class CValeurAssocieeComp {

	public CListeObjets listeObjets;

	public CNoeudCalcul value;

	/** The value when it was last computed. */
	private final ComplexValue result = new ComplexValue(Double.NaN, Double.NaN);

	public CValeurAssocieeComp() {
	}

	public CValeurAssocieeComp(CListeObjets liste) {
		listeObjets = liste;
		value = CNoeudCalcul.constant(liste, 0);
	}

	/**
	 * Reads the formula from its text, with the values that stand in the list before stop (null
	 * for all).
	 */
	public void setFormula(String text, CElementBase stop) throws EvaluationException {
		value = CNoeudCalcul.parse(text, listeObjets, stop, null, true);
	}

	public String getExpression() {
		return value.toString();
	}

	/**
	 * Writes the value of the formula into out.
	 */
	public void computeValue(ComplexValue out) {
		value.computeComplex(out);
	}

	public boolean dependsOn(CElementBase e) {
		return value.dependsOn(e);
	}

	/**
	 * Computes the value again from the values it uses.
	 */
	public void update(boolean force, DrawContext d) {
		value.computeComplex(result);
	}

	public boolean isDefined() {
		return Double.isFinite(result.re) && Double.isFinite(result.im);
	}

	public void resetValue() {
		update(true, null);
	}

	public boolean isValidInList(CListeObjets liste) {
		return value.isValidIn(liste);
	}

	public boolean isEquivalent(CValeurAssocieeComp other) {
		return getExpression().equals(other.getExpression());
	}

	public CValeurAssocieeComp getCopy(CListeObjets source, CListeObjets target) {
		CValeurAssocieeComp copy = new CValeurAssocieeComp(target);
		copy.value = value.copyTo(source, target);
		return copy;
	}

	public void readValue(DataReader inputStream, CListeObjets liste) throws IOException {
		listeObjets = liste;
		try {
			value = CNoeudCalcul.parse(inputStream.readUTF(), liste, null, null, true);
		} catch (EvaluationException e) {
			throw new IOException(e.getMessage());
		}
	}

	public void writeValue(DataWriter outputStream, CListeObjets liste) throws IOException {
		outputStream.writeUTF(getExpression());
	}
}
