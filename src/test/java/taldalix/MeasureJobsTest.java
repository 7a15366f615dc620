/*
 * Tests the measure tools: length, non-oriented and oriented angle, polygon area, abscissa, slope,
 * abscissa in a frame, and scalar product. Each test opens a new figure, starts a tool on the
 * event thread and clicks positions. It then reads the value of the CMesure at a given index of
 * view.objects. Some tests move points to show that values follow them, and one compares values
 * with those in the list returned by readBack.
 */
package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import objets.*;

/** The measures: values named after what they measure, that follow the figure. */
public class MeasureJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /**
     * Throws ClassCastException if the object at the index is not a CMesure.
     */
    private static double value(DocumentView view, int index) {
        return ((CMesure) view.objects.get(index)).getValue();
    }

    @Test
    public void lengthFollowsItsPoints() throws Exception {
        DocumentView view = newFigure();
        command(new MeasureLengthAction(frame));
        click(view, 100, 100);
        click(view, 400, 500);
        // The two clicks create points 0 and 1 and the measure at 2: sqrt(300² + 400²) = 500.
        assertEquals(500, value(view, 2), 1e-9);
        onEdt(() -> {
            ((CPointBase) view.objects.get(1)).setPosition(100, 300);
            view.refreshFigure();
        });
        // With the second point at (100, 300) the distance is 300 - 100 = 200.
        assertEquals(200, value(view, 2), 1e-9);
        // a second measure of the same points is not added again
        command(new MeasureLengthAction(frame));
        click(view, 100, 100);
        click(view, 100, 300);
        assertEquals(3, view.objects.size());
    }

    @Test
    public void anglesNonOrientedAndOriented() throws Exception {
        DocumentView view = newFigure();
        command(new MeasureNonOrientedAngleAction(frame));
        click(view, 100, 300);
        click(view, 200, 300);
        click(view, 200, 200);
        // The sides from (200, 300) toward (100, 300) and toward (200, 200) are perpendicular.
        assertEquals(90, value(view, 3), 1e-9);
        command(new MeasureOrientedAngleAction(frame));
        click(view, 200, 200);
        click(view, 200, 300);
        click(view, 100, 300);
        // Clicking the same three points in the opposite order flips the sign of the oriented
        // angle, giving 90 here and -90 below.
        assertEquals(90, value(view, 4), 1e-9);
        command(new MeasureOrientedAngleAction(frame));
        click(view, 100, 300);
        click(view, 200, 300);
        click(view, 200, 200);
        assertEquals(-90, value(view, 5), 1e-9);
    }

    @Test
    public void areaAbscissaAndMeasuresInTheFrame() throws Exception {
        DocumentView view = newFigure();
        command(new CreatePolygonAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        click(view, 300, 200);
        // Clicking the first vertex again closes the triangle. Its points take indexes 0 to 2 and
        // the polygon takes 3.
        click(view, 100, 100);
        command(new MeasurePolygonAreaAction(frame));
        click(view, 200, 100);
        // Triangle area is 200 × 100 / 2 = 10000.
        assertEquals(10000, value(view, 4), 1e-9);
        command(new MeasureAbscissaAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        click(view, 300, 200);
        assertEquals(1, value(view, 5), 1e-9);
        // slope and frame abscissa need a frame: O (100, 300), I (150, 300), J (100, 250)
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        segment(view, 100, 300, 200, 200);
        command(new MeasureSlopeAction(frame));
        click(view, 150, 250);
        // In the frame's unit of 50 pixels, the segment goes from O to (200, 200): dx = 100 / 50 =
        // 2 and dy = (300 - 200) / 50 = 2, so the slope is 1.
        assertEquals(1, value(view, 12), 1e-9);
        command(new MeasureAbscissaInFrameAction(frame));
        click(view, 200, 200);
        // (200 - 100) / 50 = 2 units along the x axis.
        assertEquals(2, value(view, 13), 1e-9);
        CListeObjets copy = readBack(view);
        for (int i : new int[] {4, 5, 12, 13})
            assertEquals(value(view, i), ((CMesure) copy.get(i)).getValue(), 1e-9);
    }

    /** Without a frame the slope is refused with a warning, and the length is not. */
    @Test
    public void measuresInTheFrameNeedOne() throws Exception {
        newFigure();
        // The action runs through invokeLater because it opens a modal warning that would block
        // this thread until answerOptionPane closes it.
        javax.swing.SwingUtilities.invokeLater(() -> new MeasureSlopeAction(frame).actionPerformed(null));
        answerOptionPane(javax.swing.JOptionPane.OK_OPTION);
        assertTrue(frame.measureLengthTool.hasFigure());
    }

    @Test
    public void scalarProductTakesTheNameTyped() throws Exception {
        DocumentView view = newFigure();
        command(new CreateVectorAction(frame));
        click(view, 100, 100);
        click(view, 200, 100);
        command(new CreateVectorAction(frame));
        click(view, 100, 100);
        click(view, 150, 300);
        // Vector u = (100, 0) and vector v = (50, 200), so u·v = 100 × 50 + 0 × 200 = 5000.
        command(new ScalarProductMeasureAction(frame));
        click(view, 150, 100);
        // (125, 200) is the middle of the second vector, from (100, 100) to (150, 300). That click
        // opens the dialog that asks for the name.
        answer(clickAt(view, 125, 200), app.dialogs.ScalarProductDialog.class, d -> {
            d.inputField.setText("p");
            d.getRootPane().getDefaultButton().doClick();
        });
        CMesure p = (CMesure) view.objects.get(5);
        assertEquals("p", p.getName());
        assertEquals(5000, p.getValue(), 1e-9);
    }
}
