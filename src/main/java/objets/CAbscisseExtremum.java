package objets;

import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;

/**
 * The abscissa of the minimum, or of the maximum, of a real function of one variable in an
 * interval, found within the precision. Not defined when the function is nowhere defined there.
 */
public class CAbscisseExtremum extends CSolutionEquation {

    private static final int PARTS = 1000;

    /** True for a maximum, false for a minimum. */
    public boolean maximum;

    public CAbscisseExtremum() {
    }

    public CAbscisseExtremum(CListeObjets liste, boolean maximum1, CValeurAssocieeAVariable lowerBound1,
                             CValeurAssocieeAVariable upperBound1, CValeurAssocieeAVariable precision1) {
        super(liste, null, false, "", lowerBound1, upperBound1, precision1);
        maximum = maximum1;
    }

    /** The value compared: f, or -f for a maximum; NaN counts as no better. */
    private double g(double x) {
        double y = maximum ? -f(x) : f(x);
        return Double.isNaN(y) ? Double.POSITIVE_INFINITY : y;
    }

    /** The best of the points of the parts of [a, b], then narrowed about it by golden sections. */
    @Override
    protected double solve(double a, double b, double eps) {
        double h = (b - a) / PARTS, best = a;
        for (int i = 1; i <= PARTS; i++)
            if (g(a + i * h) < g(best))
                best = a + i * h;
        if (g(best) == Double.POSITIVE_INFINITY)
            return Double.NaN;
        double x = Math.max(a, best - h), y = Math.min(b, best + h), r = (Math.sqrt(5) - 1) / 2;
        while (y - x > eps) {
            double u = y - r * (y - x), v = x + r * (y - x);
            if (g(u) <= g(v))
                y = v;
            else
                x = u;
        }
        return (x + y) / 2;
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        maximum = inputStream.readBoolean();
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeBoolean(maximum);
    }
}
