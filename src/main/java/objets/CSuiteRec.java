/*
 * Builds a sequence whose initial terms are values refreshed at each recompute, and whose later
 * terms apply the function to a sliding window of the previous k terms, k being the number of
 * initial terms. recompute rebuilds the whole terms array each time and takes the last term as the
 * value. getDescription reads that array, so it shows the terms of the last recompute.
 */
package objets;

import java.io.IOException;
import java.util.Arrays;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A real recurrent sequence u(n+k) = f(u(n), ..., u(n+k-1)), for a real function f of k
 * variables, from its k initial terms, computed up to a number of terms. Its value is its last
 * term; it is not defined from the first term that is not.
 */
public class CSuiteRec extends CCalculAncetre {

    public CFonc function;
    public CValeurAssocieeAVariable termCount;
    public CValeurAssocieeAVariable[] initialTerms;

    /** The terms, as last computed. */
    public double[] terms = new double[0];

    public CSuiteRec() {
    }

    public CSuiteRec(CListeObjets liste, CValeurAssocieeAVariable termCount1, CValeurAssocieeAVariable firstTerm) {
        super(liste, null, false, "");
        termCount = termCount1;
        initialTerms = new CValeurAssocieeAVariable[] {firstTerm};
    }

    @Override
    public long getType() {
        return 1L << 54;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        termCount.update(force, d);
        int k = initialTerms.length;
        // The count is floored, raised to at least k and capped at 10000 unless k is larger: with
        // k = 2, a count of 3.7 gives 3 terms, 1 gives 2, and 50000 gives 10000. An undefined
        // count gives no terms.
        int n = termCount.isDefined() ? (int) Math.max(k, Math.min(10000, Math.floor(termCount.getValue()))) : 0;
        terms = new double[n];
        // Term i takes terms i-k to i-1 in order: with k = 2, terms[2] = f(terms[0], terms[1]) and
        // terms[3] = f(terms[1], terms[2]).
        for (int i = 0; i < n; i++) {
            // Since n is at least k whenever the count is defined, every initial term is updated
            // before any computed term needs it.
            if (i < k) {
                initialTerms[i].update(force, d);
                terms[i] = initialTerms[i].getValue();
            } else
                terms[i] = function.valueAt(Arrays.copyOfRange(terms, i - k, i));
        }
        // With no terms, the value is NaN.
        value = n == 0 ? Double.NaN : terms[n - 1];
        valid = isDefined();
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        if (super.dependsOn(e) || function.dependsOn(e) || termCount.dependsOn(e))
            return true;
        for (CValeurAssocieeAVariable t : initialTerms)
            if (t.dependsOn(e))
                return true;
        return false;
    }

    /** The name and the terms, up to ten, as the user reads them. */
    @Override
    public String getDescription() {
        StringBuilder b = new StringBuilder(name).append(" :");
        // At most ten terms are listed, and a non-finite term appears as the translated undefined
        // text; with 12 terms, u(0) to u(9) appear followed by " ...".
        for (int i = 0; i < Math.min(terms.length, 10); i++)
            b.append(i > 0 ? " ;" : "").append(" u(").append(i).append(") = ").append(Double.isFinite(terms[i])
                    ? CodeDecoder.format(terms[i], 6) : translate("valeurNonDefinie"));
        return b.append(terms.length > 10 ? " ..." : "").toString();
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        function = readParent(inputStream, liste, CFonc.class);
        termCount = new CValeurAssocieeAVariable();
        termCount.readValue(inputStream, liste);
        // The number of initial terms comes before them, as write() puts it, and it fixes k for
        // recompute.
        initialTerms = new CValeurAssocieeAVariable[inputStream.readInt()];
        for (int i = 0; i < initialTerms.length; i++) {
            initialTerms[i] = new CValeurAssocieeAVariable();
            initialTerms[i].readValue(inputStream, liste);
        }
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(function));
        termCount.writeValue(outputStream, liste);
        outputStream.writeInt(initialTerms.length);
        for (CValeurAssocieeAVariable t : initialTerms)
            t.writeValue(outputStream, liste);
    }
}
