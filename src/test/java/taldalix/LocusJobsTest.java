package taldalix;

import static org.junit.Assert.*;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

import actions.*;
import objets.*;

/** Loci of objects, the animation of a linked point and the traces. */
public class LocusJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    private CElementBase last(DocumentView view) {
        return view.objects.get(view.objects.size() - 1);
    }

    /** The segment [M, A] swept as M runs round the circle; the circle, not built on M, is refused. */
    @Test
    public void locusOfASegmentDrivenByALinkedPoint() throws Exception {
        DocumentView view = circleAndSegment();
        CPointLie m = (CPointLie) view.objects.get(3);
        command(new CreateLocusByLockedPointObjectsAction(frame));
        click(view, 300, 250);
        click(view, 200, 100);
        CLieuObjetParPointLie locus = (CLieuObjetParPointLie) last(view);
        double[] d = new double[3];
        // on the event thread, which paints the locus too
        onEdt(() -> {
            d[0] = locus.distanceTo(350, 300, true);
            d[1] = locus.distanceTo(100, 400, true);
            d[2] = m.alpha;
        });
        // M at 0 degrees: the segment from (300, 200) to (400, 400)
        assertEquals(0, d[0], 1e-9);
        assertTrue(d[1] > 5);
        assertEquals(90, d[2], 1e-9);
        int n = view.objects.size();
        click(view, 200, 300);
        click(view, 200, 100);
        assertEquals(n, view.objects.size());
        // a free point is refused, and nothing is added
        click(view, 300, 250);
        click(view, 400, 400);
        assertEquals(n, view.objects.size());
        CLieuObjetParPointLie back = (CLieuObjetParPointLie) readBack(view).get(n - 1);
        assertEquals(0, back.distanceTo(350, 300, true), 1e-9);
    }

    /** The point (t, t^2) as t runs over -2, -1.5, ..., 2: nine traces; its discrete locus. */
    @Test
    public void lociDrivenByAVariable() throws Exception {
        DocumentView view = newFigure();
        answerOptionPane(JOptionPane.OK_OPTION, () -> new CreateObjectLocusByVariableAction(frame).actionPerformed(null));
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        variableAndPoint(view, new String[] {"t", "-2", "2", "0.5", "1"}, "t", "t^2");
        answer(() -> new CreateObjectLocusByVariableAction(frame).actionPerformed(null),
                app.dialogs.VariableChoiceDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        click(view, 150, 250);
        CLieuObjetParVariable traces = (CLieuObjetParVariable) last(view);
        assertEquals(9, traces.count);
        double[] near = new double[1];
        onEdt(() -> near[0] = traces.distanceTo(125, 287.5, true));
        assertEquals(0, near[0], 1);
        assertEquals(9, ((CLieuObjetParVariable) readBack(view).get(view.objects.size() - 1)).count);
        answer(() -> new CreateDiscreteLocusByVariableAction(frame).actionPerformed(null),
                app.dialogs.VariableChoiceDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        answer(clickAt(view, 150, 250), dialogs.LocusDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        CLieuParVariable dots = (CLieuParVariable) last(view);
        assertTrue(dots.discrete);
        assertEquals(20, dots.xs.length);
        // the continuous locus of the same point by the same variable stands beside it
        answer(() -> new CreateLocusByVariableAction(frame).actionPerformed(null),
                app.dialogs.VariableChoiceDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        answer(clickAt(view, 150, 250), dialogs.LocusDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        assertFalse(((CLieuParVariable) last(view)).discrete);
        // a point not built on t is refused: no locus dialog opens
        answer(() -> new CreateLocusByVariableAction(frame).actionPerformed(null),
                app.dialogs.VariableChoiceDialog.class, d -> d.getRootPane().getDefaultButton().doClick());
        javax.swing.SwingUtilities.invokeLater(clickAt(view, 100, 300));
        onEdt(() -> { });
        for (java.awt.Window w : java.awt.Window.getWindows())
            assertFalse(w instanceof dialogs.LocusDialog && w.isShowing());
    }

    private void answerOptionPane(Object value, Runnable command) throws Exception {
        javax.swing.SwingUtilities.invokeLater(command);
        answerOptionPane(value);
    }

    /** [M, A] marked for trace leaves traces while M runs, until a click; they go with trace mode. */
    @Test
    public void animationLeavesTraces() throws Exception {
        DocumentView view = circleAndSegment();
        CPointLie m = (CPointLie) view.objects.get(3);
        command(new TraceObjectsAction(frame));
        click(view, 300, 250);
        command(new MarkPointForTraceAction(frame));
        click(view, 400, 400);
        onEdt(() -> frame.traceModeButton.doClick());
        command(new AnimateLinkedPointAction(frame));
        click(view, 200, 100);
        Thread.sleep(400);
        click(view, 10, 10);
        assertFalse(frame.animateLinkedPointTool.isRunning());
        double stopped = m.alpha;
        assertNotEquals(90, stopped, 1e-9);
        Thread.sleep(200);
        assertEquals(stopped, m.alpha, 1e-9);
        onEdt(() -> view.panel.paintImmediately(view.panel.getBounds()));
        assertNotEquals(0, view.traceImage.getRGB(300, 250) >>> 24);
        // A unmarked leaves no trace; trace mode off wipes the traces
        for (java.awt.Component c : frame.locusMenu.getMenuComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(MainFrame.translate("menuDemarquerPointPourTrace")))
                onEdt(((JMenuItem) c)::doClick);
        click(view, 400, 400);
        assertFalse(((CElementGraphique) view.objects.get(4)).traced);
        assertTrue(((CElementGraphique) view.objects.get(5)).traced);
        onEdt(() -> frame.traceModeButton.doClick());
        assertNull(view.traceImage);
    }

    /** Unmarking the last marked point ends the tool, and says so. */
    @Test
    public void unmarkingTheLastMarkedPointEndsTheTool() throws Exception {
        DocumentView view = newFigure();
        command(new PlaceFreePointAction(frame));
        click(view, 200, 200);
        command(new MarkPointForTraceAction(frame));
        click(view, 200, 200);
        command(new MacroJobsTest.ToolActionFor(frame, frame.traceUnmarkTool));
        click(view, 200, 200);
        assertFalse(((CElementGraphique) view.objects.get(0)).traced);
        assertSame(frame.captureTool, frame.currentTool);
        assertEquals(MainFrame.translate("chaineOutil150"), view.statusBar.getText());
    }
}
