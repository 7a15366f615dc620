package taldalix;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import actions.*;
import objets.CPointBase;
import objets.CSegment;

public class FigureJobsTest {

    private MainFrame frame;

    private void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Before
    public void start() throws Exception {
        onEdt(() -> {
            frame = new MainFrame();
            frame.setVisible(true);
        });
    }

    @After
    public void stop() throws Exception {
        onEdt(() -> frame.dispose());
    }

    private DocumentView newFigure() throws Exception {
        onEdt(() -> new NewFigureAction(frame).actionPerformed(null));
        return frame.getSelectedFrame();
    }

    private void click(DocumentView view, int x, int y) throws Exception {
        onEdt(() -> {
            DrawingPanel p = view.panel;
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
                    false, MouseEvent.BUTTON1));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    private void segment(DocumentView view, int x1, int y1, int x2, int y2) throws Exception {
        onEdt(() -> new CreateSegmentAction(frame).actionPerformed(null));
        click(view, x1, y1);
        click(view, x2, y2);
    }

    @Test
    public void newFigureOpensAWindowListedInTheWindowMenu() throws Exception {
        DocumentView view = newFigure();
        assertNotNull(view);
        assertEquals(1, frame.frameCount());
        assertEquals(0, view.objects.size());
        boolean listed = false;
        for (int i = 0; i < frame.windowMenu.getMenuComponentCount(); i++)
            listed |= frame.windowMenu.getMenuComponent(i) instanceof FigureFrameEntry;
        assertTrue(listed);
    }

    @Test
    public void segmentThroughTwoClicksMakesTwoPointsAndTheSegment() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        assertEquals(3, view.objects.size());
        CSegment s = (CSegment) view.objects.get(2);
        assertEquals(100, s.startPoint.pointX, 1e-9);
        assertEquals(200, s.endPoint.pointY, 1e-9);
        // A second segment from the same point picks it instead of making a new one.
        segment(view, 102, 101, 300, 50);
        assertEquals(5, view.objects.size());
        assertSame(s.startPoint, ((CSegment) view.objects.get(4)).startPoint);
    }
}
