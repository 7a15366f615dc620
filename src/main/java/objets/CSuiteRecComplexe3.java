/*
 * Computes a complex sequence in which each term after the second comes from a complex function of
 * the two terms before it and its index, and publishes the last term as its complex result.
 * recompute first updates the term count, then rebuilds the whole terms array, and only then
 * derives result, valid and value from it. getDescription shows the terms from the last recompute.
 * read and write handle the function, the count, then the two first terms in that order, and the
 * two orders must stay matched.
 */
package objets;

import java.io.IOException;

import drawing.DrawContext;
import outils.ComplexValue;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A complex recurrent sequence z(n+2) = f(z(n), z(n+1), n), for a complex function f of three
 * variables, from its two first terms, computed up to a number of terms. Its value is its last
 * term, which complex formulas use.
 */
public class CSuiteRecComplexe3 extends CCalculComplexe {

    /**
     * Not set by the constructors; read assigns it, and recompute and dependsOn call it.
     */
    public CFoncComplexeNVar function;
    public CValeurAssocieeAVariable termCount;
    public CValeurAssocieeComp firstTerm, secondTerm;

    /** The terms, as last computed. */
    public ComplexValue[] terms = new ComplexValue[0];

    public CSuiteRecComplexe3() {
    }

    public CSuiteRecComplexe3(CListeObjets liste, CValeurAssocieeAVariable termCount1, CValeurAssocieeComp firstTerm1,
                              CValeurAssocieeComp secondTerm1) {
        super(liste, null, false, "", new CValeurAssocieeComp(liste));
        termCount = termCount1;
        firstTerm = firstTerm1;
        secondTerm = secondTerm1;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        // The count is updated before it is read, so the array is sized from its current value.
        termCount.update(force, d);
        // The count is floored, then clamped to 2..10000, and an undefined count gives no terms.
        // For example, 7.9 gives 7 terms, 0.5 gives 2 and 1e6 gives 10000.
        int n = termCount.isDefined() ? (int) Math.max(2, Math.min(10000, Math.floor(termCount.getValue()))) : 0;
        terms = new ComplexValue[n];
        // Each term is computed only from entries already filled. The third argument is the real
        // number i-2, so z(2) = f(z(0), z(1), 0).
        for (int i = 0; i < n; i++) {
            terms[i] = new ComplexValue();
            if (i == 0)
                firstTerm.computeValue(terms[0]);
            else if (i == 1)
                secondTerm.computeValue(terms[1]);
            else
                function.complexValueAt(new ComplexValue[] {terms[i - 2], terms[i - 1], new ComplexValue(i - 2, 0)},
                        terms[i]);
        }
        // With no terms, both parts are NaN, which makes valid false just below.
        result.re = n == 0 ? Double.NaN : terms[n - 1].re;
        result.im = n == 0 ? Double.NaN : terms[n - 1].im;
        valid = Double.isFinite(result.re) && Double.isFinite(result.im);
        // The real value exists only when the imaginary part is exactly zero: 3+0i gives 3, but
        // 3+1e-12i gives NaN.
        value = (valid && result.im == 0) ? result.re : Double.NaN;
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        // The sequence must be recomputed when the function, the count or either first term
        // changes.
        return super.dependsOn(e) || function.dependsOn(e) || termCount.dependsOn(e) || firstTerm.dependsOn(e)
                || secondTerm.dependsOn(e);
    }

    /** The name and the terms, up to ten. */
    @Override
    public String getDescription() {
        StringBuilder b = new StringBuilder(name).append(" :");
        // At most ten terms are listed. The sign before the imaginary part comes from its sign,
        // and its absolute value is printed after it. A term with a non-finite part shows the
        // "undefined value" text.
        for (int i = 0; i < Math.min(terms.length, 10); i++)
            b.append(i > 0 ? " ;" : "").append(" z(").append(i).append(") = ").append(
                    Double.isFinite(terms[i].re) && Double.isFinite(terms[i].im) ? CodeDecoder.format(terms[i].re, 6)
                    + (terms[i].im < 0 ? "-" : "+") + CodeDecoder.format(Math.abs(terms[i].im), 6) + "i"
                    : translate("valeurNonDefinie"));
        // The trailing ellipsis marks that more than ten terms exist.
        return b.append(terms.length > 10 ? " ..." : "").toString();
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        // Fields are read in the same order that write stores them.
        super.read(inputStream, liste);
        function = readParent(inputStream, liste, CFoncComplexeNVar.class);
        termCount = new CValeurAssocieeAVariable();
        termCount.readValue(inputStream, liste);
        firstTerm = new CValeurAssocieeComp();
        firstTerm.readValue(inputStream, liste);
        secondTerm = new CValeurAssocieeComp();
        secondTerm.readValue(inputStream, liste);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        // The function is stored as its index in the list, and read turns that index back into the
        // element through readParent.
        outputStream.writeInt(liste.indexOfElement(function));
        termCount.writeValue(outputStream, liste);
        firstTerm.writeValue(outputStream, liste);
        secondTerm.writeValue(outputStream, liste);
    }
}
