/*
 * Tests the calculation commands the way a user runs them on a new figure. Each test starts a
 * creation action and fills its dialog through the form and answer helpers, which receive the
 * values for the fields in order. It then checks the values of the objects, mostly in the list
 * that readBack returns. Each created function, value or object takes the next index in the
 * figure's list. The indices the assertions read follow from the order of creation.
 */
package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import app.dialogs.FormDialog;
import app.dialogs.ValueSelectionDialog;
import objets.*;

public class CalculationJobsTest extends WindowTest {

    /**
     * The object at index i must be a CValeurDynamique; any other type makes the cast fail.
     */
    private double value(CListeObjets liste, int i) {
        return ((CValeurDynamique) liste.get(i)).getValue();
    }

    /**
     * The fields are given in the order name, variables, formula.
     */
    private void function(String name, String variables, String formula) throws Exception {
        form(() -> new CreateRealFunctionAction(frame).actionPerformed(null), name, variables, formula);
    }

    private void calculation(String name, String formula) throws Exception {
        form(() -> new CreateComputationAction(frame).actionPerformed(null), name, formula);
    }

    /** f(z) = z^2, then z^2+i in the formula editor, and g(z,w) = z*w + f(w), called by complex
     * calculations and read back. */
    @Test
    public void complexFunctionsOfOneAndTwoVariables() throws Exception {
        DocumentView view = newFigure();
        // null leaves the variables field as the dialog set it.
        form(() -> new CreateComplexFunctionAction(frame).actionPerformed(null), "f", null, "z^2");
        // A function of two variables with only z is refused, and its dialog stays open.
        FormDialog refused = form(() -> new CreateComplexFunction2VarAction(frame).actionPerformed(null), "g", "z", "z");
        assertTrue(refused.isShowing());
        onEdt(refused::dispose);
        form(() -> new CreateComplexFunction2VarAction(frame).actionPerformed(null), "g", "z,w", "z*w+f(w)");
        // c = g(1+i, i) = (1+i)*i + f(i), at index 2 after f and g.
        form(() -> new ComplexCalculationAction(frame).actionPerformed(null), "c", "g(1+i,i)");
        // The default choice in the selection dialog opens f in the formula editor, and the form
        // that follows replaces its formula with z^2+i.
        answer(() -> new FormulaEditorAction(frame).actionPerformed(null), ValueSelectionDialog.class,
                d -> d.getRootPane().getDefaultButton().doClick());
        FormDialog edited = form(() -> { }, "z^2+i");
        onEdt(edited::dispose);
        // With f(z) = z^2+i, c = (i-1) + (i^2+i) = -2 + 2i, which shows that c follows the edited
        // f.
        CCalculComplexe c = (CCalculComplexe) readBack(view).get(2);
        assertEquals(-2, c.result.re, 1e-12);
        assertEquals(2, c.result.im, 1e-12);
    }

    /** The derivative of x^3, not named sin but f', used as f'(2), its formula not open to the
     * formula editor, and followed after the figure is read. */
    @Test
    public void derivative() throws Exception {
        DocumentView view = newFigure();
        function("f", "x", "x^3+sin(x)");
        // The default choice in the selection dialog takes f, the only function.
        answer(() -> new CreateDerivativeAction(frame).actionPerformed(null), ValueSelectionDialog.class,
                d -> d.getRootPane().getDefaultButton().doClick());
        // The name sin is refused because a function already has it, so the dialog is still
        // showing and f' is tried next.
        answer(() -> { }, FormDialog.class, d -> {
            d.fields[0].setText("sin");
            d.getRootPane().getDefaultButton().doClick();
            if (d.isShowing()) {
                d.fields[0].setText("f'");
                d.getRootPane().getDefaultButton().doClick();
            }
        });
        calculation("a", "f'(2)");
        // Entry 1 of the selection is f', whose formula the editor cannot open; the message that
        // answers this is checked below.
        answer(() -> new FormulaEditorAction(frame).actionPerformed(null), ValueSelectionDialog.class, d -> {
            d.list.setSelectedIndex(1);
            d.getRootPane().getDefaultButton().doClick();
        });
        assertEquals(MainFrame.translate("messagePasDeFormule"), message(null));
        // The factor pi/180 shows that the new figure takes sin in degrees: d/dx sin(x) is
        // (pi/180)*cos(x).
        assertEquals("f'(x) = 3*x^2+0.017453292519943295*cos(x)", ((CFonc) view.objects.get(1)).getDescription());
        // f'(2) = 3*2^2 + (pi/180)*cos(2 degrees), and the value is still right after reading the
        // figure back.
        assertEquals(12 + Math.PI / 180 * Math.cos(Math.toRadians(2)), value(readBack(view), 2), 1e-12);
    }

    /** d/dx of g(x,y) = x^2*y + ln(x) at (3,2) is 2*3*2 + 1/3. */
    @Test
    public void partialDerivative() throws Exception {
        DocumentView view = newFigure();
        function("g", "x,y", "x^2*y+ln(x)");
        // The derivative in x of x^2*y+ln(x) is named h: h(x, y) = 2*x*y + 1/x.
        answer(() -> new CreatePartialDerivativeAction(frame).actionPerformed(null), app.dialogs.DerivativeDialog.class,
                d -> {
                    find(d.getContentPane(), app.dialogs.NameTextField.class).setText("h");
                    d.getRootPane().getDefaultButton().doClick();
                });
        calculation("a", "h(3,2)");
        assertEquals(12 + 1.0 / 3, value(readBack(view), 2), 1e-12);
    }

    /** The integral of x^2 from 0 to 3, its bounds in the wrong order refused (a refused change,
     * cancelled, leaves it as it was), and the product of k for k from 1 to 5. */
    @Test
    public void integralAndProduct() throws Exception {
        DocumentView view = newFigure();
        function("f", "x", "x^2");
        // A lower bound of 3 above an upper bound of 0 is refused with the bounds error.
        FormDialog refused = form(() -> new CreateIntegralAction(frame).actionPerformed(null), "i", "f", "3", "0", "10");
        assertEquals(MainFrame.translate("erreurBornes"), refused.errorLabel.getText());
        onEdt(refused::dispose);
        // The integral of x^2 from 0 to 3 is 27/3 = 9.
        form(() -> new CreateIntegralAction(frame).actionPerformed(null), "i", "f", "0", "3", "10");
        assertEquals(9, value(view.objects, 1), 1e-12);
        // The integral's own dialog is opened with 5 typed in its third field; disposing of it
        // keeps the value 9, as the read-back figure shows.
        FormDialog kept = form(() -> view.objects.get(1).createDialog(frame).setVisible(true), null, null, "5");
        onEdt(kept::dispose);
        form(() -> new CreateVariableAction(frame).actionPerformed(null), "k", "1", "10", "1", "1");
        // p is the product of k for k = 1 to 5, that is 120, at index 3 after f, i and k.
        form(() -> new CreateProductAction(frame).actionPerformed(null), "p", "k", "k", "1", "5");
        CListeObjets back = readBack(view);
        assertEquals(9, value(back, 1), 1e-12);
        assertEquals(120, value(back, 3), 1e-12);
    }

    /** x^2-2 = 0 in [0, 2] and the minimum of (x-1)^2 in [-3, 3]; bounds in the wrong order and
     * an interval where f keeps its sign are refused or undefined. */
    @Test
    public void equationAndExtrema() throws Exception {
        DocumentView view = newFigure();
        function("f", "x", "x^2-2");
        function("g", "x", "(x-1)^2");
        // The bounds 2 and 0 are in the wrong order, so the bounds error shows.
        FormDialog refused = form(() -> new CreateEquationSolutionAction(frame).actionPerformed(null), "s", "f", "2", "0");
        assertEquals(MainFrame.translate("erreurBornes"), refused.errorLabel.getText());
        onEdt(refused::dispose);
        form(() -> new CreateEquationSolutionAction(frame).actionPerformed(null), "s", "f", "0", "2");
        // f(2) = 2 and f(3) = 7 have the same sign, so n has no root to find and is NaN.
        form(() -> new CreateEquationSolutionAction(frame).actionPerformed(null), "n", "f", "2", "3");
        form(() -> new AbscissaMinimumAction(frame).actionPerformed(null), "m", "g", "-3", "3");
        // On [-3, 2] this gives -3, where g is 16, more than g(2) = 1.
        form(() -> new MaxMinAbscissaAction(frame).actionPerformed(null), "M", "g", "-3", "2");
        CListeObjets back = readBack(view);
        // The indices follow creation: f 0, g 1, s 2, n 3, m 4, M 5.
        assertEquals(Math.sqrt(2), value(back, 2), 1e-9);
        assertTrue(Double.isNaN(value(back, 3)));
        // The minimum of (x-1)^2 is at x = 1; the 1e-7 tolerance allows for a value found by
        // iteration.
        assertEquals(1, value(back, 4), 1e-7);
        assertEquals(-3, value(back, 5), 1e-7);
    }

    /** u(n+1) = u(n)/2+1 from 0 from the Calculations menu, Fibonacci from the two-variable
     * entry, z(n+2) = i*z(n+1) from 1, 1; each value is its last term, read back. */
    @Test
    public void recurrentSequences() throws Exception {
        DocumentView view = newFigure();
        function("f", "x", "x/2+1");
        function("g", "x,y", "x+y");
        form(() -> new CreateComplexFunction3VarAction(frame).actionPerformed(null), "h", null, "y*i");
        javax.swing.JMenuItem entry = null;
        // JMenu.getItem returns null for entries that are not menu items, such as separators,
        // hence the check; the entry is found by its translated label.
        for (int i = 0; i < frame.calculationMenu.getItemCount(); i++)
            if (frame.calculationMenu.getItem(i) != null
                    && MainFrame.translate("menuCreerSuiteRecurrenteReelle").equals(frame.calculationMenu.getItem(i).getText()))
                entry = frame.calculationMenu.getItem(i);
        // u has 4 terms from u(0) = 0 with f(x) = x/2+1: 0, 1, 1.5, 1.75.
        form(entry::doClick, "u", "f", "4", "0");
        // A sequence of two earlier terms needs a function of two variables, so f is refused.
        FormDialog refused = form(() -> new CreateRecurrentRealSequence2Action(frame).actionPerformed(null), "v", "f", "10", "1", "1");
        assertTrue(refused.isShowing());
        onEdt(refused::dispose);
        // With g(x, y) = x+y and two first terms 1 and 1, the tenth term is 55.
        form(() -> new CreateRecurrentRealSequence2Action(frame).actionPerformed(null), "v", "g", "10", "1", "1");
        // w(n+2) = i*w(n+1) from 1, 1 gives 1, 1, i, -1, so the last term is -1.
        form(() -> new CreateComplexRecurrenceAction(frame).actionPerformed(null), "w", "h", "4", "1", "1");
        CListeObjets back = readBack(view);
        // The indices follow creation: f 0, g 1, h 2, u 3, v 4, w 5.
        assertArrayEquals(new double[] {0, 1, 1.5, 1.75}, ((CSuiteRec) back.get(3)).terms, 0);
        assertEquals(55, value(back, 4), 0);
        assertEquals(-1, ((CCalculComplexe) back.get(5)).result.re, 1e-12);
    }

    /** (t+1)^2 and t^2+2t+1 are equivalent, t^2+1 is not; a = 1/t exists while t is not 0. */
    @Test
    public void equivalenceAndExistenceTests() throws Exception {
        DocumentView view = newFigure();
        // t runs from 0 to 10 and starts at 0, so d = 1/t is undefined at first.
        form(() -> new CreateVariableAction(frame).actionPerformed(null), "t", "0", "10", "1", "0");
        calculation("a", "(t+1)^2");
        calculation("b", "t^2+2*t+1");
        calculation("c", "t^2+1+0*a");
        calculation("d", "1/t");
        form(() -> new CreateEquivalenceTestAction(frame).actionPerformed(null), "e", "a", "b");
        form(() -> new CreateEquivalenceTestAction(frame).actionPerformed(null), "e2", "a", "c");
        // The name nothing is in no object of the figure, so the existence test is refused.
        FormDialog refused = form(() -> new CreateExistenceTestAction(frame).actionPerformed(null), "x", "nothing");
        assertTrue(refused.isShowing());
        onEdt(refused::dispose);
        form(() -> new CreateExistenceTestAction(frame).actionPerformed(null), "x", "d");
        CListeObjets back = readBack(view);
        // e (index 5) is 1 because (t+1)^2 and t^2+2t+1 are equivalent; e2 is 0 and x is 0 while t
        // = 0.
        assertEquals(1, value(back, 5), 0);
        assertEquals(0, value(back, 6), 0);
        assertEquals(0, value(back, 7), 0);
        ((CVariableBornee) back.get(0)).setValue(2);
        back.updatePositions(true, back.context);
        // With t = 2, d = 1/2 exists, so x becomes 1.
        assertEquals(1, value(back, 7), 0);
    }

    /** A unit length of 100 pixels: a 300-pixel segment measures 3, then 6 at 50 pixels; a frame unit of 50 pixels 0.5. */
    @Test
    public void unitLengthAndUnitsOfAFrame() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> new CreateUnitLengthAction(frame).actionPerformed(null));
        // The two clicks make a unit length of 100 pixels between (100, 100) and (200, 100).
        click(view, 100, 100);
        click(view, 200, 100);
        onEdt(() -> new MeasureLengthAction(frame).actionPerformed(null));
        // The segment from (100, 400) to (400, 400) is 300 pixels long, so 3 units.
        click(view, 100, 400);
        click(view, 400, 400);
        // The frame has its origin at (500, 300), one unit 50 pixels along x and another 100
        // pixels along y.
        onEdt(() -> new CreateAxesAction(frame).actionPerformed(null));
        click(view, 500, 300);
        click(view, 550, 300);
        click(view, 500, 200);
        // The click on the x axis gives ux = 50/100 = 0.5, and the click on the y axis below gives
        // uy = 100/100 = 1.
        onEdt(() -> new UnitexAction(frame).actionPerformed(null));
        answer(clickAt(view, 700, 300), FormDialog.class, d -> {
            d.fields[0].setText("ux");
            d.getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> new UnitAction(frame).actionPerformed(null));
        answer(clickAt(view, 500, 100), FormDialog.class, d -> {
            d.fields[0].setText("uy");
            d.getRootPane().getDefaultButton().doClick();
        });
        CListeObjets back = readBack(view);
        assertEquals(3, value(back, 5), 1e-12);
        assertEquals(0.5, value(back, 10), 1e-12);
        assertEquals(1, value(back, 11), 1e-12);
        // the unit dragged to 50 pixels: the length follows during the drag
        onEdt(() -> new CaptureAction(frame).actionPerformed(null));
        // Dragging the unit's second point to x = 150 makes the unit 50 pixels, so 300/50 = 6.
        drag(view, 200, 100, 150, 100);
        assertEquals(6, value(view.objects, 5), 1e-12);
        // without the unit length, the length is in pixels again
        onEdt(() -> frame.deleteWithDependents(view.objects.get(2)));
        assertEquals(300, value(view.objects, 4), 1e-12);
    }

    /** Waits for the message or question that shows, answers it with the input given (null for
     * none) and gives its text. */
    private String message(Object input) throws Exception {
        // Polls up to 100 times, 50 ms apart, about five seconds in all, before giving up with
        // null.
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // Only a showing JDialog whose content holds a JOptionPane counts as a message.
                javax.swing.JOptionPane pane = w instanceof javax.swing.JDialog && w.isShowing()
                        ? find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class) : null;
                if (pane != null) {
                    onEdt(() -> {
                        if (input != null)
                            pane.setInputValue(input);
                        // The dialogs JOptionPane builds close when their value is set, so setting
                        // it answers the message like pressing OK.
                        pane.setValue(javax.swing.JOptionPane.OK_OPTION);
                    });
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Two segments of the same length, parallel; a perpendicular one; the fact tested is told. */
    @Test
    public void relationAndTestOfAFact() throws Exception {
        DocumentView view = newFigure();
        // Two equal parallel horizontal segments and a vertical one; each segment brings its two
        // points.
        segment(view, 100, 100, 300, 100);
        segment(view, 100, 200, 300, 200);
        segment(view, 400, 100, 400, 250);
        onEdt(() -> new RelationAction(frame).actionPerformed(null));
        click(view, 200, 100);
        // The second click opens a modal message, so it is queued with invokeLater and does not
        // block this thread; message then answers it.
        javax.swing.SwingUtilities.invokeLater(clickAt(view, 200, 200));
        String told = message(null);
        assertTrue(told, told.contains(MainFrame.translate("relationParalleles")));
        assertTrue(told.contains(MainFrame.translate("relationMemeLongueur")));
        assertFalse(told.contains(MainFrame.translate("relationPerpendiculaires")));
        onEdt(() -> new TestFactAction(frame).actionPerformed(null));
        click(view, 200, 100);
        javax.swing.SwingUtilities.invokeLater(clickAt(view, 400, 200));
        // The fact chosen is perpendicular, and the second segment clicked is the vertical one, so
        // the answer must end with the true-fact text.
        message(MainFrame.translate("relationPerpendiculaires"));
        assertTrue(message(null).endsWith(MainFrame.translate("faitVrai")));
        // Still 9 objects, three points pairs plus three segments: neither command adds objects to
        // the figure.
        assertEquals(9, view.objects.size());
    }

    /** In the frame O (100, 300), unit 50: the steps of u(n+1) = u(n)/2+1 from 0 pass through
     * (0, 1) and (1, 1); the complex 1, 1, i, -1 joins i to -1. */
    @Test
    public void graphsOfSequences() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> new CreateAxesAction(frame).actionPerformed(null));
        // The origin is at (100, 300), with a unit of 50 pixels on x and on y, so (x, y) is drawn
        // at (100 + 50x, 300 - 50y).
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        function("f", "x", "x/2+1");
        // u has 3 terms from 0: 0, 1, 1.5.
        form(() -> frame.recurrentRealSequenceTool.activate(), "u", "f", "3", "0");
        form(() -> new CreateComplexFunction3VarAction(frame).actionPerformed(null), "h", null, "y*i");
        form(() -> new CreateComplexRecurrenceAction(frame).actionPerformed(null), "w", "h", "4", "1", "1");
        ToolAction[] commands = {new CreateRecurrentSequenceGraphAction(frame), new CreateComplexRecurrenceGraphAction(frame)};
        for (ToolAction c : commands)
            answer(() -> c.actionPerformed(null), ValueSelectionDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        CListeObjets back = readBack(view);
        // The two graphs are the last objects created, at indices 8 and 9.
        CElementGraphique real = (CElementGraphique) back.get(8), complex = (CElementGraphique) back.get(9);
        // (125, 250) is (0.5, 1), on the step from (0, 1) to (1, 1).
        assertEquals(0, real.distanceTo(125, 250, true), 1e-9);
        // (75, 275) is (-0.5, 0.5), the middle of the segment from i, at (100, 250), to -1, at
        // (50, 300).
        assertEquals(0, complex.distanceTo(75, 275, true), 1e-9);
        assertTrue(complex.distanceTo(125, 250, true) > 10);
    }
}
