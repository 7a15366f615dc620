/*
 * Tests of the value commands (variables, calculations, complex values and their parts, sums,
 * functions, renaming, deleting and reordering), driven through the main window by the helpers of
 * WindowTest. Each command is queued on the event thread, the modal dialog it opens is found and
 * answered, and the event queue is flushed before the figure is inspected. Objects are read by
 * their index in view.objects, so every assertion depends on the order in which the test created
 * them.
 */
package taldalix;

import static org.junit.Assert.*;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import actions.*;
import app.dialogs.FormDialog;
import app.dialogs.ValueSelectionDialog;
import objets.*;

public class ValueJobsTest extends WindowTest {

    /** Runs the command and chooses, in the value list it opens, the line of the given index. */
    private void choose(Runnable command, int index) throws Exception {
        // answer polls until a ValueSelectionDialog is showing, then selects the line and presses
        // the default button on the event thread; it also flushes the queue, so the command's
        // effect is visible once choose returns.
        answer(command, ValueSelectionDialog.class, d -> {
            d.list.setSelectedIndex(index);
            d.getRootPane().getDefaultButton().doClick();
        });
    }

    /**
     * Shared start: the variable t sits at index 0 and the calculation a = 2t+1 at index 1.
     */
    private DocumentView figureWithVariable() throws Exception {
        DocumentView view = newFigure();
        // Fields in order: name, lower and upper bounds, step and value, so t runs from 0 to 10 by
        // steps of 0.5 and starts at 2.
        form(() -> new CreateVariableAction(frame).actionPerformed(null), "t", "0", "10", "0.5", "2");
        form(() -> new CreateComputationAction(frame).actionPerformed(null), "a", "2*t+1");
        return view;
    }

    @Test
    public void variableAndCalculationOverIt() throws Exception {
        DocumentView view = figureWithVariable();
        CVariableBornee t = (CVariableBornee) view.objects.get(0);
        CCalcul a = (CCalcul) view.objects.get(1);
        assertEquals(0.5, t.step, 0);
        // With t = 2, a = 2*2+1 = 5.
        assertEquals(5, a.getValue(), 1e-12);
        assertTrue(view.history.canUndo());
    }

    @Test
    public void aFormulaWithASyntaxErrorIsRefusedInItsDialog() throws Exception {
        DocumentView view = newFigure();
        // A one-element array lets the lambda, which runs on the event thread, hand the dialog
        // back to the test.
        FormDialog[] shown = new FormDialog[1];
        answer(() -> new CreateComputationAction(frame).actionPerformed(null), FormDialog.class, d -> {
            d.fields[0].setText("a");
            d.fields[1].setText("2*(3+");
            d.getRootPane().getDefaultButton().doClick();
            shown[0] = d;
        });
        // The dialog still showing after OK means the unbalanced formula was refused.
        assertTrue(shown[0].isShowing());
        assertTrue(shown[0].errorLabel.getText().startsWith(MainFrame.translate("erreurSyntaxe")));
        // A formula that parses but names an unknown value is refused too, and the error text
        // carries that name.
        onEdt(() -> {
            shown[0].fields[1].setText("nothing+1");
            shown[0].getRootPane().getDefaultButton().doClick();
        });
        assertTrue(shown[0].errorLabel.getText().contains("nothing"));
        onEdt(() -> shown[0].dispose());
        // Closing the refused dialog leaves the figure empty.
        assertEquals(0, view.objects.size());
    }

    @Test
    public void movingTheCursorMovesTheCalculation() throws Exception {
        DocumentView view = figureWithVariable();
        choose(() -> new CreateCursorAction(frame).actionPerformed(null), 0);
        click(view, 100, 200);
        CCurseur cursor = (CCurseur) view.objects.get(2);
        // t = 2 lies 0.2 of the way through 0..10, so the knob starts 0.2 of the cursor's length
        // right of the click.
        assertEquals(100 + CCurseur.LENGTH * 0.2, cursor.knobX(), 1e-9);
        int knob = (int) cursor.knobX();
        drag(view, knob, 200, 213, 205);
        // 113 pixels of 150 is 7.53, rounded to the step 0.5
        assertEquals(7.5, ((CVariableBornee) view.objects.get(0)).getValue(), 1e-12);
        // a follows t: 2*7.5+1 = 16.
        assertEquals(16, ((CCalcul) view.objects.get(1)).getValue(), 1e-12);
    }

    @Test
    public void complexCalculation() throws Exception {
        DocumentView view = newFigure();
        // (1+2i)(3-i) = 5+5i, and dividing by i^2 = -1 gives -5-5i.
        form(() -> new ComplexCalculationAction(frame).actionPerformed(null), "z", "(1+2*i)*(3-i)/i^2");
        CCalculComplexe z = (CCalculComplexe) view.objects.get(0);
        assertEquals(-5, z.result.re, 1e-12);
        assertEquals(-5, z.result.im, 1e-12);
    }

    /** The parts of z = 3+4i, each named in the dialog, which lists the complex values. */
    @Test
    public void partsOfAComplexValue() throws Exception {
        DocumentView view = newFigure();
        form(() -> new ComplexCalculationAction(frame).actionPerformed(null), "z", "3+4*i");
        ToolAction[] commands = {new CreateRealPartAction(frame), new CreateImaginaryPartAction(frame),
                new CreateArgumentAction(frame), new CreateModuleAction(frame)};
        String[] names = {"x", "y", "t", "r"};
        // Expected parts of 3+4i: real 3, imaginary 4, argument in degrees (about 53.13) and
        // modulus 5.
        double[] values = {3, 4, Math.toDegrees(Math.atan2(4, 3)), 5};
        for (int i = 0; i < 4; i++) {
            String name = names[i];
            ToolAction command = commands[i];
            answer(() -> command.actionPerformed(null), app.dialogs.ImaginaryPartDialog.class, d -> {
                find(d.getContentPane(), app.dialogs.NameTextField.class).setText(name);
                d.getRootPane().getDefaultButton().doClick();
            });
            // z is at index 0, so the part made on pass i lands at index 1+i.
            CValeurDynamique part = (CValeurDynamique) view.objects.get(1 + i);
            assertEquals(name, part.getName());
            assertEquals(values[i], part.getValue(), 1e-9);
        }
        // a name already taken is refused, and the dialog stays until cancelled
        answer(() -> commands[3].actionPerformed(null), app.dialogs.ImaginaryPartDialog.class, d -> {
            find(d.getContentPane(), app.dialogs.NameTextField.class).setText("z");
            // The click is queued because the warning about the taken name is modal; run directly,
            // it would block answer's wait on the event thread.
            javax.swing.SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        answerOptionPane(JOptionPane.OK_OPTION);
        // An empty command only finds the dialog that is still open and closes it.
        answer(() -> { }, app.dialogs.ImaginaryPartDialog.class, d -> d.dispose());
        // Only z and its four parts remain, so the refused name added nothing.
        assertEquals(5, view.objects.size());
    }

    /** The sum of a = 2t+1 for t from 1 to 4 leaves t as it was; an unknown value is refused. */
    @Test
    public void sumOfAValueOverAVariable() throws Exception {
        DocumentView view = figureWithVariable();
        // Fields: name, summed value, variable and its bounds; b names no value, so the dialog
        // stays open.
        FormDialog refused = form(() -> new CreateSumAction(frame).actionPerformed(null), "s", "b", "t", "1", "4");
        assertTrue(refused.isVisible());
        onEdt(refused::dispose);
        form(() -> new CreateSumAction(frame).actionPerformed(null), "s", "a", "t", "1", "4");
        // Sum over t = 1..4 of 2t+1 is 3+5+7+9 = 24.
        assertEquals(24, ((CValeurDynamique) view.objects.get(2)).getValue(), 1e-12);
        // a is still 5, so t was put back to 2 after the sum.
        assertEquals(5, ((CValeurDynamique) view.objects.get(1)).getValue(), 1e-12);
    }

    @Test
    public void realFunctionCalledByACalculation() throws Exception {
        DocumentView view = figureWithVariable();
        form(() -> new CreateRealFunctionAction(frame).actionPerformed(null), "f", "x", "x^2-t");
        form(() -> new CreateComputationAction(frame).actionPerformed(null), "b", "f(3)+f(a)");
        // f(x) = x^2-t with t = 2: f(3) = 7 and f(a) = f(5) = 23, giving 30; b is at index 3 after
        // t, a and f.
        assertEquals(9 - 2 + 25 - 2, ((CCalcul) view.objects.get(3)).getValue(), 1e-12);
    }

    @Test
    public void formulaEditorRenameAndTheSavedFormulas() throws Exception {
        DocumentView view = figureWithVariable();
        choose(() -> new FormulaEditorAction(frame).actionPerformed(null), 1);
        form(() -> { }, "t*t");
        CCalcul a = (CCalcul) view.objects.get(1);
        // t*t with t = 2 gives 4.
        assertEquals(4, a.getValue(), 1e-12);
        choose(() -> new RenameCalculationAction(frame).actionPerformed(null), 0);
        form(() -> { }, "u");
        assertEquals("u*u", a.formula.getExpression());
        // Reading the figure code back keeps the renamed formula working.
        assertEquals(4, ((CValeurDynamique) readBack(view).get(1)).getValue(), 1e-12);
    }

    @Test
    public void deletingAValueDeletesWhatIsBuiltOnIt() throws Exception {
        DocumentView view = figureWithVariable();
        form(() -> new CreateComputationAction(frame).actionPerformed(null), "c", "3");
        choose(() -> new DeleteValueAction(frame).actionPerformed(null), 0);
        answer(() -> { }, JDialog.class, d -> {
            find(d.getContentPane(), JOptionPane.class).setValue(JOptionPane.YES_OPTION);
            d.dispose();
        });
        assertEquals(1, view.objects.size());
        assertEquals("c", view.objects.get(0).getName());
    }

    @Test
    public void reclassifyingKeepsAValueAfterThoseItUses() throws Exception {
        DocumentView view = figureWithVariable();
        form(() -> new CreateComputationAction(frame).actionPerformed(null), "c", "3");
        // to the start: a uses t, so it stays after t
        choose(() -> new ReclassifyValueToStartAction(frame).actionPerformed(null), 2);
        assertEquals("c", view.objects.get(0).getName());
        choose(() -> new ReclassifyValueToStartAction(frame).actionPerformed(null), 2);
        assertEquals("a", view.objects.get(2).getName());
        // to the end
        choose(() -> new ReclassifyValueToEndAction(frame).actionPerformed(null), 0);
        assertEquals("c", view.objects.get(2).getName());
    }

    /** A ctrl-click takes the choice off z; OK then makes nothing until z is chosen again. */
    @Test
    public void partOfAComplexValueWaitsForAChosenValue() throws Exception {
        DocumentView view = newFigure();
        form(() -> new ComplexCalculationAction(frame).actionPerformed(null), "z", "3+4*i");
        answer(() -> new CreateImaginaryPartAction(frame).actionPerformed(null), app.dialogs.ImaginaryPartDialog.class, d -> {
            app.dialogs.ComplexValueList list = find(d.getContentPane(), app.dialogs.ComplexValueList.class);
            // A ctrl press and release at (5, 5) on the list deselect z, the only line.
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED})
                list.dispatchEvent(new java.awt.event.MouseEvent(list, id, 0, java.awt.event.InputEvent.CTRL_DOWN_MASK,
                        5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
            find(d.getContentPane(), app.dialogs.NameTextField.class).setText("y");
            d.getRootPane().getDefaultButton().doClick();
            // With no value chosen, OK leaves the dialog open and makes nothing.
            assertTrue(d.isShowing());
            list.setSelectedIndex(0);
            d.getRootPane().getDefaultButton().doClick();
        });
        // Once z is chosen again, its imaginary part 4 is built at index 1.
        assertEquals(4, ((CValeurDynamique) view.objects.get(1)).getValue(), 1e-9);
    }
}
