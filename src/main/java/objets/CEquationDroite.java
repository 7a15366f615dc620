/*
 * Shows, as a text object, the equation of a line in the figure's frame, rebuilt on each
 * recompute. After the superclass recomputes, the line and the frame must both exist. Two screen
 * points of the line are then mapped into the frame, giving either "x = k" for a vertical line or
 * "y = m x + p" with tidied coefficients. The frame is not stored; recompute and dependsOn each
 * fetch it from the list and allow it to be null.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * The equation of a line in the frame of the figure, as a text that follows the line.
 */
public class CEquationDroite extends CCommentaire {

    public CDroiteAncetre line;

    public CEquationDroite() {
    }

    public CEquationDroite(CListeObjets liste, Color color1, int x, int y, CPointAncetre point, int fontSize1,
                           Color background1, CDroiteAncetre line1) {
        super(liste, null, false, color1, x, y, 0, 0, false, point, fontSize1, 0, false, background1, "", 0, 0);
        line = line1;
    }

    @Override
    public long getType() {
        // The single bit 1L << 35, which the hasFlag masks test.
        return 34359738368L;
    }

    @Override
    public void recompute(boolean force, DrawContext d) {
        super.recompute(force, d);
        CRepere frame = listeObjets.getRepere();
        // The superclass's own existence result is kept and combined with the line's and the
        // frame's.
        exists = exists && line.exists && frame != null && frame.exists;
        if (!exists)
            return;
        Point2D.Double p = new Point2D.Double(), q = new Point2D.Double();
        frame.toFrame(line.originX, line.originY, p);
        frame.toFrame(line.originX + line.direction.x, line.originY + line.direction.y, q);
        // The test is relative: the line counts as vertical when the x step is under 1e-9 times
        // the larger of 1 and the y step. Example: steps (0, 2) give "x = " followed by the
        // point's abscissa.
        if (Math.abs(q.x - p.x) < 1e-9 * Math.max(1, Math.abs(q.y - p.y))) {
            text = "x = " + CodeDecoder.format(p.x, 3);
            return;
        }
        // Example: frame points (1, 3) and (2, 5) give slope 2 and intercept 3 - 2·1 = 1.
        double slope = (q.y - p.y) / (q.x - p.x);
        double intercept = p.y - slope * p.x;
        String a = CodeDecoder.format(slope, 3), b = CodeDecoder.format(intercept, 3);
        // The comparisons are made on the formatted text. A slope that formats as "0" drops the x
        // term, and a negative intercept such as "-2" is shown as " - 2" rather than "+ -2".
        String ax = a.equals("0") ? "" : a.equals("1") ? "x" : a.equals("-1") ? "-x" : a + "x";
        if (ax.isEmpty())
            text = "y = " + b;
        else if (b.equals("0"))
            text = "y = " + ax;
        else
            text = "y = " + ax + (b.startsWith("-") ? " - " + b.substring(1) : " + " + b);
    }

    @Override
    public boolean dependsOn(CElementBase e) {
        CRepere frame = listeObjets.getRepere();
        // The frame may be null here, so it is tested before being asked.
        return super.dependsOn(e) || line.dependsOn(e) || (frame != null && frame.dependsOn(e));
    }

    @Override
    public String getDesignation() {
        return translate("designationEquationDroite");
    }

    @Override
    public String getDescription() {
        return describe(translate("chinfoEquation"), line);
    }

    @Override
    public void read(DataReader inputStream, CListeObjets liste) throws IOException {
        super.read(inputStream, liste);
        line = readParent(inputStream, liste, CDroiteAncetre.class);
    }

    @Override
    public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
        super.write(outputStream, liste);
        outputStream.writeInt(liste.indexOfElement(line));
    }
}
