package objets;

import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * An approximate solution of the equation f(x) = 0 in an interval, for a real function f of one
 * variable: the first change of sign of f from the lower bound, narrowed by halves down to the
 * precision. Not defined when f does not change sign in the interval.
 */
public class CSolutionEquation extends CCalculAncetre {

    /** The number of parts the interval is cut into to find a change of sign. */
    private static final int PARTS = 1000;

    public CFonc function;
    public CValeurAssocieeAVariable lowerBound, upperBound, precision;

    public CSolutionEquation() {
    }

    public CSolutionEquation(CListeObjets liste, CImplementationProto proto, boolean intermediate1, String name1,
                             CValeurAssocieeAVariable lowerBound1, CValeurAssocieeAVariable upperBound1,
                             CValeurAssocieeAVariable precision1) {
        super(liste, proto, intermediate1, name1);
        lowerBound = lowerBound1;
        upperBound = upperBound1;
        precision = precision1;
    }

    @Override
    public long getType() {
        return 1L << 54;
    }

    protected double f(double x) {
        return function.valueAt(new double[] {x});
    }

    /**
     * The solution in [a, b] for the precision, or NaN.
     */
    protected double solve(double a, double b, double eps) {
        double h = (b - a) / PARTS, x = a, fx = f(a);
        for (int i = 1; i <= PARTS; i++) {
            double y = i == PARTS ? b : a + i * h, fy = f(y);
            if (fx == 0)
                return x;
            if (fx * fy < 0) {
                while (y - x > eps) {
                    double m = (x + y) / 2, fm = f(m);
                    if (Double.isNaN(fm))
                        return Double.NaN;
                    if (fx * fm <= 0)
                        y = m;
                    else {
                        x = m;
                        fx = fm;
                    }
                }
                return (x + y) / 2;
            }
            x = y;
            fx = fy;
        }
        return fx == 0 ? b : Double.NaN;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        lowerBound.update(force, d);
        upperBound.update(force, d);
        precision.update(force, d);
        value = Double.NaN;
        if (lowerBound.isDefined() && upperBound.isDefined() && precision.isDefined() && precision.getValue() > 0
                && lowerBound.getValue() < upperBound.getValue())
            value = solve(lowerBound.getValue(), upperBound.getValue(), precision.getValue());
        valid = isDefined();
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return super.dependsOn(e) || function.dependsOn(e) || lowerBound.dependsOn(e) || upperBound.dependsOn(e)
                || precision.dependsOn(e);
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        function = readParent(inputStream, liste, CFonc.class);
        lowerBound = new CValeurAssocieeAVariable();
        lowerBound.readValue(inputStream, liste);
        upperBound = new CValeurAssocieeAVariable();
        upperBound.readValue(inputStream, liste);
        precision = new CValeurAssocieeAVariable();
        precision.readValue(inputStream, liste);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(function));
        lowerBound.writeValue(outputStream, liste);
        upperBound.writeValue(outputStream, liste);
        precision.writeValue(outputStream, liste);
    }
}
