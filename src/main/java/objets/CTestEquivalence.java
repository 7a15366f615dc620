package objets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The test of the equivalence of the formulas of two calculations, or of two real functions of
 * as many variables: 1 when they give the same values whatever the values they name (and the
 * variables of the functions), else 0. The test is made while its condition is not 0.
 */
public class CTestEquivalence extends CCalculAncetre {

    /** The number of points the two formulas are compared at. */
    private static final int POINTS = 25;

    public CValeurDynamique first, second;

    /** True to replace the calculations that the formulas name by their own formulas. */
    public boolean replaceValues;

    /** True to ask the same formula, written the same way, rather than the same values. */
    public boolean sameText;

    public CValeurAssocieeAVariable condition;

    public CTestEquivalence() {
    }

    public CTestEquivalence(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
                            CValeurDynamique first1, CValeurDynamique second1, boolean replaceValues1,
                            boolean sameText1, CValeurAssocieeAVariable condition1) {
        super(liste, proto, intermediate1, name1);
        first = first1;
        second = second1;
        replaceValues = replaceValues1;
        sameText = sameText1;
        condition = condition1;
    }

    @Override
    public long getType() {
        return 1L << 54;
    }

    /** The formula of a calculation or a function, and the number of its variables. */
    private static CNoeudCalcul formula(CValeurDynamique v) {
        return v instanceof CFonc ? ((CFonc) v).formula : ((CCalcul) v).formula.value;
    }

    private static int variableCount(CValeurDynamique v) {
        return v instanceof CFonc ? ((CFonc) v).variables.length : 0;
    }

    private boolean equivalent() {
        int n = variableCount(first);
        List<CValeurDynamique> free = new ArrayList<>();
        CNoeudCalcul a = formula(first).freeForm(replaceValues, free, n);
        CNoeudCalcul b = formula(second).freeForm(replaceValues, free, n);
        if (sameText)
            return a.toString().equals(b.toString());
        Random random = new Random(1);
        double[] x = new double[n + free.size()];
        for (int k = 0; k < POINTS; k++) {
            for (int i = 0; i < x.length; i++)
                x[i] = k == 0 && i >= n ? free.get(i - n).getValue() : Math.round(random.nextDouble() * 6000 - 3000) / 1000.0;
            double u = a.computeValue(x), v = b.computeValue(x);
            if (Double.isNaN(u) != Double.isNaN(v) || Math.abs(u - v) > 1e-9 * (1 + Math.abs(u) + Math.abs(v)))
                return false;
        }
        return true;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        condition.update(force, d);
        value = condition.isDefined() && condition.getValue() != 0
                && variableCount(first) == variableCount(second) ? (equivalent() ? 1 : 0) : Double.NaN;
        valid = isDefined();
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return super.dependsOn(e) || first.dependsOn(e) || second.dependsOn(e) || condition.dependsOn(e);
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        first = readParent(inputStream, liste, CValeurDynamique.class);
        second = readParent(inputStream, liste, CValeurDynamique.class);
        replaceValues = inputStream.readBoolean();
        sameText = inputStream.readBoolean();
        condition = new CValeurAssocieeAVariable();
        condition.readValue(inputStream, liste);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(first));
        outputStream.writeInt(liste.indexOfElement(second));
        outputStream.writeBoolean(replaceValues);
        outputStream.writeBoolean(sameText);
        condition.writeValue(outputStream, liste);
    }
}
