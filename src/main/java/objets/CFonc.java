package objets;

import java.io.IOException;

import core.EvaluationException;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * A real function: a name, the names of its variables and a formula over them and the values of
 * the figure.
 */
public class CFonc extends CValeurDynamique {

	public String[] variables = {"x"};

	public CNoeudCalcul formula;

	public CFonc() {
	}

	public CFonc(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
	             String variable) {
		super(liste, proto, intermediate1, name1);
		variables = new String[] {variable};
	}

	@Override
	public long getType() {
		return 1L << 57;
	}

	/**
	 * Reads the formula from its text, with the values that stand in the list before this
	 * function.
	 */
	public void setFormula(String text) throws EvaluationException {
		formula = CNoeudCalcul.parse(text, listeObjets, this, variables, false);
	}

	/**
	 * The value of the function at the given values of its variables; NaN where it is not
	 * defined.
	 */
	public double valueAt(double[] x) {
		return formula.computeValue(x);
	}

	/**
	 * The value of the function of one variable at x.
	 */
	public double evaluate(boolean force, double x) throws EvaluationException {
		double y = valueAt(new double[] {x});
		if (Double.isNaN(y) || Double.isInfinite(y))
			throw new EvaluationException(translate("valeurNonDefinie"));
		return y;
	}

	/**
	 * The real function of one variable of that name that stands in the list before stop, or
	 * null.
	 */
	public static CFonc find(CListeObjets liste, CElementBase stop, String name) {
		for (int i = 0; i < liste.size() && liste.get(i) != stop; i++)
			if (liste.get(i) instanceof CFonc && !(liste.get(i) instanceof CFoncComplexeNVar)
					&& ((CFonc) liste.get(i)).variables.length == 1 && liste.get(i).getName().equals(name))
				return (CFonc) liste.get(i);
		return null;
	}

	/**
	 * How many real functions of n variables the list holds.
	 */
	public static int countReal(CListeObjets liste, int n) {
		int count = 0;
		for (int i = 0; i < liste.size(); i++)
			if (liste.get(i) instanceof CFonc && !(liste.get(i) instanceof CFoncComplexeNVar)
					&& ((CFonc) liste.get(i)).variables.length == n)
				count++;
		return count;
	}

	/**
	 * True for a function of one variable, real for kind 0 or complex for kind 1.
	 */
	public boolean isCompatible(int kind) {
		return variables.length == 1 && (this instanceof CFoncComplexeNVar) == (kind == 1);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || formula.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return name + "(" + String.join(",", variables) + ") = " + formula;
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		variables = new String[inputStream.readInt()];
		for (int i = 0; i < variables.length; i++)
			variables[i] = inputStream.readUTF();
		try {
			setFormula(inputStream.readUTF());
		} catch (EvaluationException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(variables.length);
		for (String v : variables)
			outputStream.writeUTF(v);
		outputStream.writeUTF(formula.toString());
	}
}
