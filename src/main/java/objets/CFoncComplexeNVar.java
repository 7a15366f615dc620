package objets;

import core.EvaluationException;
import outils.ComplexValue;

/**
 * A complex function of one, two or three complex variables: a formula in which i is the
 * imaginary unit.
 */
public class CFoncComplexeNVar extends CFonc {

    /** The names the variables start with, by their number. */
    private static final String[][] DEFAULT_VARIABLES = {{"z"}, {"z", "w"}, {"x", "y", "z"}};

    public CFoncComplexeNVar() {
    }

    public CFoncComplexeNVar(CListeObjets liste, CImplementationProto proto, boolean intermediate1, int n) {
        super(liste, proto, intermediate1, "", "z");
        variables = DEFAULT_VARIABLES[n - 1].clone();
        formula = CNoeudCalcul.constant(liste, 0);
    }

    @Override
    public void setFormula(String text) throws EvaluationException {
        formula = CNoeudCalcul.parse(text, listeObjets, this, variables, true);
    }

    /**
     * Writes into out the value of the function at the given values of its variables.
     */
    public void complexValueAt(ComplexValue[] z, ComplexValue out) {
        formula.computeComplex(out, z);
    }

    /** At real values, the value when it is real, else NaN. */
    @Override
    public double valueAt(double[] x) {
        ComplexValue[] z = new ComplexValue[x.length];
        for (int i = 0; i < x.length; i++)
            z[i] = new ComplexValue(x[i], 0);
        ComplexValue out = new ComplexValue();
        complexValueAt(z, out);
        return out.im == 0 ? out.re : Double.NaN;
    }

    /**
     * How many complex functions of n variables the list holds.
     */
    public static int count(CListeObjets liste, int n) {
        int count = 0;
        for (int i = 0; i < liste.size(); i++)
            if (liste.get(i) instanceof CFoncComplexeNVar && ((CFonc) liste.get(i)).variables.length == n)
                count++;
        return count;
    }
}
