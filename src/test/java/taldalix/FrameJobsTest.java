/*
 * Checks the construction tools that work in a frame of the figure. They cover points by affix, by
 * coordinates and on a grid, loci and the point of given abscissa on them, a surface between a
 * locus and a line, affix measures, and lines by slope or by equation. Each test first builds the
 * frame with origin (100, 300) and 50-pixel units, so a frame point (x, y) sits on screen at (100
 * + 50x, 300 − 50y). Objects are then read from the view by creation index, the frame being index
 * 3, and tools are started on the event thread and fed with clicks and form entries.
 */
package taldalix;

import static org.junit.Assert.*;

import javax.swing.JMenuItem;

import org.junit.Test;

import actions.*;
import app.dialogs.FormDialog;
import objets.*;

/** The jobs that rest on a frame of the figure. */
public class FrameJobsTest extends WindowTest {

    /**
     * Starts a tool action on the event thread, where menu commands run.
     */
    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /** A frame of origin (100, 300), with I = (150, 300) and J = (100, 250): y goes up. */
    private DocumentView figureWithFrame() throws Exception {
        DocumentView view = newFigure();
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        return view;
    }

    @Test
    public void pointsByAffixAndByCoordinates() throws Exception {
        DocumentView view = figureWithFrame();
        command(new CreateAffixedPointAction(frame));
        answer(clickAt(view, 300, 300), FormDialog.class, d -> {
            // (1 + i)(2 − i) = 3 + i, which is placed at (100 + 3 × 50, 300 − 1 × 50) = (250,
            // 250).
            d.fields[0].setText("(1+i)*(2-i)");
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointParAffixe z = (CPointParAffixe) view.objects.get(4);
        assertEquals(100 + 3 * 50, z.pointX, 1e-9);
        assertEquals(300 - 1 * 50, z.pointY, 1e-9);
        command(new CreatePointByCoordinatesAction(frame));
        answer(clickAt(view, 100, 200), FormDialog.class, d -> {
            // Coordinates (−1, 2) give the screen point (100 − 50, 300 − 100) = (50, 200).
            d.fields[0].setText("-1");
            d.fields[1].setText("2");
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointParAffixe m = (CPointParAffixe) view.objects.get(5);
        assertEquals(50, m.pointX, 1e-9);
        assertEquals(200, m.pointY, 1e-9);
        // the points follow the frame: O moves to (200, 300), so OI = (-50, 0), OJ = (-100, -50)
        onEdt(() -> {
            ((CPointBase) view.objects.get(0)).setPosition(200, 300);
            view.refreshFigure();
        });
        // With those vectors, O − OI + 2·OJ = (200 + 50 − 200, 300 − 100) = (50, 200), so the
        // point keeps its coordinates in the moved frame.
        assertEquals(200 + 50 - 200, m.pointX, 1e-9);
        assertEquals(300 - 100, m.pointY, 1e-9);
    }

    /** The locus of the midpoint N of P and of M linked to the segment from O, and its point of abscissa 3. */
    @Test
    public void locusOfAPointAndItsPointOfGivenAbscissa() throws Exception {
        DocumentView view = figureWithFrame();
        // The click at (100, 300) reuses the origin, so only the end point (index 4) and the
        // segment (5) are added; after them come the locked point 6, the free point 7, the
        // midpoint 8 and its locus 9.
        segment(view, 100, 300, 300, 200);
        command(new CreateLockedPointAction(frame));
        click(view, 200, 250);
        command(new PlaceFreePointAction(frame));
        click(view, 300, 100);
        command(new CreateMidpointAction(frame));
        click(view, 200, 250);
        click(view, 300, 100);
        command(new CreateLocusByLinkedPointAction(frame));
        click(view, 250, 175);
        click(view, 200, 250);
        CLieuDeBase locus = (CLieuDeBase) view.objects.get(9);
        // With the locked point at the origin, the midpoint of (100, 300) and (300, 100) is (200,
        // 200); at the other end, the midpoint of (300, 200) and (300, 100) is (300, 150).
        assertEquals(200, locus.xs[0], 1e-9);
        assertEquals(150, locus.ys[locus.xs.length - 1], 1e-9);
        assertEquals(250, ((CPointAncetre) view.objects.get(8)).pointX, 1e-9);
        command(new PointOnCurveByAbscissaAction(frame));
        // Abscissa 3 is screen x 250, halfway along the locus from (200, 200) to (300, 150), hence
        // y 175.
        answer(clickAt(view, 225, 188), FormDialog.class, d -> {
            d.fields[0].setText("3");
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointSurCourbe p = (CPointSurCourbe) view.objects.get(10);
        assertEquals(250, p.pointX, 1e-6);
        assertEquals(175, p.pointY, 1e-6);
        // the surface between the locus and the line of the segment, parallel to it
        command(new CreateLineLocusSurfaceAction(frame));
        // (225, 188) lies on the locus and (150, 275) on the segment, whose line gives y 225 at x
        // 250.
        click(view, 225, 188);
        click(view, 150, 275);
        CSurfaceLieu band = (CSurfaceLieu) view.objects.get(11);
        // At x 250 the band spans y 175 to 225, so (250, 200) is inside with distance 0, and (250,
        // 240) lies below the band and is reported as −1.
        assertEquals(0, band.distanceTo(250, 200, true), 0);
        assertEquals(-1, band.distanceTo(250, 240, true), 0);
        onEdt(() -> {
            ((CPointBase) view.objects.get(7)).setPosition(300, 200);
            view.refreshFigure();
        });
        assertEquals(225, p.pointY, 1e-6);
        // the discrete locus of the same point is made of separate points
        command(new CreateLocusByLockedPointAction(frame));
        click(view, 250, 225);
        click(view, 200, 250);
        CLieuDeBase dots = (CLieuDeBase) view.objects.get(12);
        // (202.5, 248.75) lies on the moved locus, 2.5 pixels along its slope of −1/2, but falls
        // between the separate points of the discrete locus.
        assertEquals(0, locus.distanceTo(202.5, 248.75, true), 1e-9);
        assertTrue(dots.distanceTo(202.5, 248.75, true) > 2);
        // The point of given abscissa keeps its position after the figure is read back.
        CPointSurCourbe q = (CPointSurCourbe) readBack(view).get(10);
        assertEquals(250, q.pointX, 1e-6);
        assertEquals(225, q.pointY, 1e-6);
    }

    @Test
    public void affixesOfAPointAndOfAVector() throws Exception {
        DocumentView view = figureWithFrame();
        command(new CreateVectorAction(frame));
        // The vector from (200, 200) to (300, 300) adds its two points and itself, so the two
        // measures become objects 7 and 8.
        click(view, 200, 200);
        click(view, 300, 300);
        command(new MeasureAffixedAction(frame));
        click(view, 200, 200);
        command(new MeasureAffixedAction(frame));
        // The click at (250, 250), the middle of the vector, picks the vector rather than a point.
        click(view, 250, 250);
        CMesureAffixe z = (CMesureAffixe) view.objects.get(7), u = (CMesureAffixe) view.objects.get(8);
        // (200, 200) is (2, 2) in the frame, and the vector spans 100 pixels right and 100 down,
        // which is (2, −2) since y goes up.
        assertEquals(2, z.result.re, 1e-9);
        assertEquals(2, z.result.im, 1e-9);
        assertEquals(2, u.result.re, 1e-9);
        assertEquals(-2, u.result.im, 1e-9);
        assertEquals(z.result.im, ((CMesureAffixe) readBack(view).get(7)).result.im, 1e-9);
    }

    /** The point (t, t^2) as t runs from -2 to 2: a parabola. */
    @Test
    public void locusOfAPointDrivenByAVariable() throws Exception {
        DocumentView view = figureWithFrame();
        variableAndPoint(view, new String[] {"t", "-2", "2", "0.5", "1"}, "t", "t^2");
        answer(() -> new CreateLocusByVariableAction(frame).actionPerformed(null),
                app.dialogs.VariableChoiceDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        answer(clickAt(view, 150, 250), dialogs.LocusDialog.class, d -> {
            // 41 samples over −2 to 2 make steps of 0.1: sample 0 is t = −2, on screen (100 − 100,
            // 300 − 4 × 50) = (0, 100), and sample 20 is t = 0, at y 300.
            d.fields[0].setText("41");
            d.getRootPane().getDefaultButton().doClick();
        });
        CLieuDeBase locus = (CLieuDeBase) view.objects.get(6);
        assertEquals(41, locus.xs.length);
        assertEquals(0, locus.xs[0], 1e-9);
        assertEquals(100, locus.ys[0], 1e-9);
        assertEquals(300, locus.ys[20], 1e-9);
        // The driving point itself stays at t = 1, screen x 150.
        assertEquals(150, ((CPointAncetre) view.objects.get(5)).pointX, 1e-9);
    }

    @Test
    public void gridPointsSnapToTheNodes() throws Exception {
        DocumentView view = figureWithFrame();
        command(new CreateFreeGridPointAction(frame));
        // (208, 262) is (2.16, 0.76) in the frame, rounded to the node (2, 1) at (200, 250).
        click(view, 208, 262);
        CPointBaseEnt p = (CPointBaseEnt) view.objects.get(4);
        assertEquals(2, p.gridX);
        assertEquals(1, p.gridY);
        assertEquals(200, p.pointX, 1e-9);
        assertEquals(250, p.pointY, 1e-9);
    }

    @Test
    public void toolsOnAFrameAreRefusedWithoutOne() throws Exception {
        DocumentView view = newFigure();
        // Without a frame the tool answers with a dialog, closed here, and does not become the
        // current tool.
        answer(() -> new CreateFreeGridPointAction(frame).actionPerformed(null), javax.swing.JDialog.class,
                d -> d.dispose());
        assertNotSame(frame.freeGridPointTool, frame.currentTool);
        assertEquals(0, view.objects.size());
    }

    @Test
    public void linesBySlopeAndByEquation() throws Exception {
        DocumentView view = figureWithFrame();
        command(new CreateLineByCoefAction(frame));
        answer(clickAt(view, 100, 300), FormDialog.class, d -> {
            // A frame slope of 2 becomes −2 on screen, where y points down.
            d.fields[0].setText("2");
            d.getRootPane().getDefaultButton().doClick();
        });
        CDroiteParCoef l = (CDroiteParCoef) view.objects.get(4);
        assertEquals(-2, l.direction.y / l.direction.x, 1e-9);
        JMenuItem equation = null;
        for (int i = 0; i < frame.lineMenu.getItemCount(); i++)
            if (frame.lineMenu.getItem(i).getText().equals(MainFrame.translate("menuDroiteParEquation")))
                equation = frame.lineMenu.getItem(i);
        JMenuItem item = equation;
        answer(() -> item.doClick(), FormDialog.class, d -> {
            // Coefficients 0 and 0 describe no line, so the form stays open.
            d.fields[0].setText("0");
            d.fields[1].setText("0");
            d.getRootPane().getDefaultButton().doClick();
            assertTrue(d.isShowing());
            // x + y - 2 = 0
            d.fields[0].setText("1");
            d.fields[1].setText("1");
            d.fields[2].setText("-2");
            d.getRootPane().getDefaultButton().doClick();
        });
        // x + y − 2 = 0 has slope −1 in the frame.
        CDroiteParEq e = (CDroiteParEq) view.objects.get(5);
        // (2, 0) in the frame, and on the screen a slope of 1, the y axis going down
        assertTrue(e.passesThrough(pointAt(view, 200, 300)));
        assertEquals(1, e.direction.y / e.direction.x, 1e-9);
    }

    /**
     * Creates a point through the main frame on the event thread and hands it back through a
     * one-element array.
     */
    private CPointAncetre pointAt(DocumentView view, double x, double y) throws Exception {
        CPointAncetre[] p = new CPointAncetre[1];
        onEdt(() -> p[0] = frame.createPoint(x, y, false));
        return p[0];
    }
}
