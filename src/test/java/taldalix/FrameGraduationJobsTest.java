/*
 * Checks the frame editing dialogs, the origin-coordinate values and the axis graduations on a
 * figure whose frame has its origin at (100, 300) and unit vectors of 50 pixels, x to the right
 * and y up. The frame comes from the axes command and three clicks, so objects 0 to 2 are its
 * points and 3 is the frame itself; later objects follow in creation order.
 */
package taldalix;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import actions.*;
import app.dialogs.GraduationDialog;
import app.dialogs.OriginDialog;
import app.dialogs.RepereDialog;
import app.dialogs.RepereModifyDialog;
import objets.*;

/** Modifying a frame, graduating its axes, the coordinates of its origin as values. */
public class FrameGraduationJobsTest extends WindowTest {

    private DocumentView figureWithFrame() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> new CreateAxesAction(frame).actionPerformed(null));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        return view;
    }

    /**
     * The search goes depth first through the component tree for a button whose text is the
     * translation of key; a hit inside a container is searched a second time to return it, and
     * null means no match.
     */
    private static AbstractButton button(java.awt.Container root, String key) {
        for (java.awt.Component c : root.getComponents()) {
            if (c instanceof AbstractButton && MainFrame.translate(key).equals(((AbstractButton) c).getText()))
                return (AbstractButton) c;
            if (c instanceof java.awt.Container && button((java.awt.Container) c, key) != null)
                return button((java.awt.Container) c, key);
        }
        return null;
    }

    @Test
    public void modifiedFrameGivesItsOriginCoordinatesAndUnits() throws Exception {
        DocumentView view = figureWithFrame();
        RepereModifyDialog[] list = new RepereModifyDialog[1];
        answer(() -> new ModifyAxesAction(frame).actionPerformed(null), RepereModifyDialog.class, d -> list[0] = d);
        answer(() -> button(list[0].getContentPane(), "btnModifier").doClick(), RepereDialog.class, d -> {
            // A third field of 0 is refused and the dialog stays open; with 10 it is accepted and
            // ends up as normeX.
            d.fields[0].setText("2");
            d.fields[2].setText("0");
            d.getRootPane().getDefaultButton().doClick();
            assertTrue(d.isShowing());
            d.fields[2].setText("10");
            d.getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> list[0].dispose());
        CRepere r = view.objects.getRepere();
        Point2D.Double p = new Point2D.Double();
        // Screen point (200, 250) is 2 units right of the origin and 1 up; with origin abscissa 2
        // and x unit 10 the abscissa is 2 + 10 × 2 = 22, while y stays 1.
        r.toFrame(200, 250, p);
        assertEquals(2 + 10 * 2, p.x, 1e-9);
        assertEquals(1, p.y, 1e-9);
        assertEquals(10, ((CRepere) readBack(view).get(3)).normeX, 0);

        answer(() -> new OriginAbscissaAction(frame).actionPerformed(null), OriginDialog.class, d -> {
            d.nameField.setText("x0");
            d.getRootPane().getDefaultButton().doClick();
        });
        OriginDialog[] ordinate = new OriginDialog[1];
        // The ordinate value gets the name x0, which the abscissa already holds, so validating
        // raises a message; the click is queued so the test thread can answer it, and then y0 is
        // accepted.
        answer(() -> new OrdinateOriginAction(frame).actionPerformed(null), OriginDialog.class, d -> {
            d.nameField.setText("x0");
            ordinate[0] = d;
        });
        SwingUtilities.invokeLater(() -> ordinate[0].getRootPane().getDefaultButton().doClick());
        answerOptionPane(JOptionPane.OK_OPTION);
        onEdt(() -> {
            ordinate[0].nameField.setText("y0");
            ordinate[0].getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> { });
        // Index 4 holds the origin's abscissa value, 2, and index 5 its ordinate, 0.
        assertEquals(2, ((CValeurDynamique) view.objects.get(4)).getValue(), 0);
        assertEquals(0, ((CValeurDynamique) view.objects.get(5)).getValue(), 0);
        assertEquals("y0", view.objects.get(5).getName());
    }

    @Test
    public void axesGraduatedByStepAndTrigonometrically() throws Exception {
        DocumentView view = figureWithFrame();
        int item = -1;
        // The graduation command is the frame menu item whose action drives the graduation tool.
        for (int i = 0; i < frame.frameMenu.getItemCount(); i++)
            if (frame.frameMenu.getItem(i).getAction() != null
                    && ((actions.ToolAction) frame.frameMenu.getItem(i).getAction()).tool == frame.graduationTool)
                item = i;
        javax.swing.JMenuItem entry = frame.frameMenu.getItem(item);
        answer(entry::doClick, GraduationDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        // gradx, nbgradx, grady, nbgrady, the mark, then the variable, two abscissas, two points, two loci
        assertEquals(4 + 4 + 1 + 7, view.objects.size());
        double[] xs = new double[101];
        // the loci are read on the event thread, where they are computed
        onEdt(() -> System.arraycopy(((CLieuParVariable) view.objects.get(12)).xs, 0, xs, 0, 101));
        // At the checked indices the 101 abscissas follow 100 + 50 × (i − 50): i = 51 gives 150
        // and i = 30 gives −900, while index 0 holds NaN.
        assertEquals(100 + 50, xs[51], 1e-9);
        assertTrue(Double.isNaN(xs[0]));
        assertEquals(100 - 20 * 50, xs[30], 1e-9);
        answer(() -> new TrigoGraduationAction(frame).actionPerformed(null), GraduationDialog.class,
                d -> d.getRootPane().getDefaultButton().doClick());
        onEdt(() -> System.arraycopy(((CLieuParVariable) view.objects.get(view.objects.size() - 4)).xs, 0, xs, 0, 101));
        // The trigonometric graduation makes one step π/2, so index 51 of its locus, the fourth
        // object from the end, sits at 100 + 50 × π/2.
        assertEquals(100 + 50 * Math.PI / 2, xs[51], 1e-9);
        assertTrue(view.history.canUndo());
    }
}
