/*
 * Turns the terms of a recurrent sequence into screen points of a frame and draws them as a broken
 * line. recompute builds plane coordinates in one of three ways, maps them through the frame and
 * marks undefined points with NaN in xs. drawShape and distanceTo read only xs and ys, so they
 * show what the last recompute found. A NaN point cuts the line in both of them.
 */
package objets;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import drawing.StrokeFactory;
import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The graph of a recurrent sequence in a frame: for a complex sequence the line through the
 * points of its terms; for a real sequence u(n+1) = f(u(n)) the steps from (u(0), 0) through
 * (u(n), u(n+1)) and (u(n+1), u(n+1)); for the others the line through the points (n, u(n)).
 */
public class CGrapheSuiteRec extends CElementLigne {

    public CCalculAncetre sequence;
    public CRepere frame;

    /** The points of the graph on the screen, NaN where a term is not defined. */
    private double[] xs = new double[0], ys = new double[0];

    public CGrapheSuiteRec() {
    }

    public CGrapheSuiteRec(CListeObjets liste, Color color1, DefaultStyle style, CCalculAncetre sequence1, CRepere frame1) {
        super(liste, null, false, color1, false, style);
        sequence = sequence1;
        frame = frame1;
    }

    @Override
    public long getType() {
        return 524288L;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        // Existence follows the frame alone; the points are rebuilt even when the frame does not
        // exist.
        exists = frame.exists;
        int n;
        double[] x, y;
        if (sequence instanceof CSuiteRecComplexe3) {
            outils.ComplexValue[] z = ((CSuiteRecComplexe3) sequence).terms;
            n = z.length;
            x = new double[n];
            y = new double[n];
            for (int i = 0; i < n; i++) {
                x[i] = z[i].re;
                y[i] = z[i].im;
            }
        } else if (((CSuiteRec) sequence).initialTerms.length == 1) {
            double[] u = ((CSuiteRec) sequence).terms;
            // Each term after the first adds two points, so there are 2*length-1 points; Math.max
            // keeps n at 0 when there are no terms.
            n = Math.max(0, 2 * u.length - 1);
            x = new double[n];
            y = new double[n];
            for (int i = 0; i < n; i++) {
                // With terms u0, u1, u2 the five points are (u0,0), (u0,u1), (u1,u1), (u1,u2),
                // (u2,u2): even indexes lie on y = x, odd ones on the graph of f.
                x[i] = u[i / 2];
                y[i] = i == 0 ? 0 : u[(i + 1) / 2];
            }
        } else {
            // This uses the sequence's own terms array without copying it; it is only read here.
            y = ((CSuiteRec) sequence).terms;
            n = y.length;
            x = new double[n];
            for (int i = 0; i < n; i++)
                x[i] = i;
        }
        xs = new double[n];
        ys = new double[n];
        // One point object is reused for every conversion, and its values are copied out at once.
        Point2D.Double p = new Point2D.Double();
        for (int i = 0; i < n; i++) {
            frame.toScreen(x[i], y[i], p);
            // Only xs carries the NaN mark. ys keeps whatever toScreen wrote, and every reader
            // checks xs before it uses ys.
            xs[i] = Double.isFinite(x[i]) && Double.isFinite(y[i]) ? p.x : Double.NaN;
            ys[i] = p.y;
        }
    }

    @Override
    public void drawShape(Graphics2D g, Color highlight, float opacity) {
        Path2D.Double path = new Path2D.Double();
        for (int i = 0; i < xs.length; i++)
            if (!Double.isNaN(xs[i])) {
                // A new subpath starts at the first point and after each gap, so no segment
                // bridges an undefined term.
                if (i == 0 || Double.isNaN(xs[i - 1]))
                    path.moveTo(xs[i], ys[i]);
                else
                    path.lineTo(xs[i], ys[i]);
            }
        g.setColor(color);
        g.setStroke(StrokeFactory.createStroke(lineStyle, listeObjets));
        g.draw(path);
    }

    @Override
    public double distanceTo(double x, double y, boolean hideMasked) {
        if (!exists || (hideMasked && masked))
            return -1;
        // A result of -1 means no segment: fewer than two points, or no two neighbouring defined
        // points.
        double best = -1;
        for (int i = 1; i < xs.length; i++)
            if (!Double.isNaN(xs[i]) && !Double.isNaN(xs[i - 1])) {
                double d = Line2D.ptSegDist(xs[i - 1], ys[i - 1], xs[i], ys[i], x, y);
                best = best < 0 ? d : Math.min(best, d);
            }
        return best;
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        return super.dependsOn(e) || sequence.dependsOn(e) || frame.dependsOn(e);
    }

    @Override
    public boolean coincidesWith(CElementBase e) {
        // Only the same sequence and frame objects count as coinciding, not equal ones.
        return e instanceof CGrapheSuiteRec && ((CGrapheSuiteRec) e).sequence == sequence
                && ((CGrapheSuiteRec) e).frame == frame;
    }

    @Override
    public String getDescription() {
        return describe(translate("chinfoGraphe"), sequence);
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        sequence = readParent(inputStream, liste, CCalculAncetre.class);
        frame = readParent(inputStream, liste, CRepere.class);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        // Parents are written as list indexes, sequence then frame, the order read takes them back
        // in.
        outputStream.writeInt(liste.indexOfElement(sequence));
        outputStream.writeInt(liste.indexOfElement(frame));
    }

    @Override
    public String getDesignation() {
        return translate("type19");
    }
}
