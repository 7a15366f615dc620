/*
 * Tests the mark tools: the segment mark, the direct and indirect oriented angle marks, and the
 * non-oriented angle mark. Each test opens a new figure and starts a tool on the event thread. It
 * then clicks positions in the view and reads the new mark from view.objects by index, checking
 * its target, angles, extent and the points it passes through.
 */
package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import objets.*;

public class MarkJobsTest extends WindowTest {

    /**
     * Each tool is started with a null event.
     */
    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /** Clicks a point of the first side, the vertex, a point of the second side. */
    private CMarqueAngleAncetre mark(DocumentView view, ToolAction c) throws Exception {
        command(c);
        click(view, 300, 200);
        click(view, 200, 200);
        click(view, 200, 100);
        return (CMarqueAngleAncetre) view.objects.get(view.objects.size() - 1);
    }

    /**
     * Clicks at (300, 200), (200, 200) and (200, 100) give a first side pointing east (0 degrees)
     * and a second pointing up. Because screen y grows downward, up is 90 degrees.
     */
    @Test
    public void segmentMarkStandsAcrossTheMiddle() throws Exception {
        // The segment helper's two points and segment fill indexes 0 to 2, so the mark lands at 3.
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new CreateSegmentMarkAction(frame));
        click(view, 250, 100);
        CMarqueSegment m = (CMarqueSegment) view.objects.get(3);
        assertSame(view.objects.get(2), m.segment);
        // The mark stands across the middle (200, 100), so (200, 103), three pixels along the
        // perpendicular, lies on it.
        assertEquals(0, m.distanceTo(200, 103, true), 0);
        // a segment is marked once
        click(view, 150, 100);
        assertEquals(4, view.objects.size());
    }

    @Test
    public void orientedAngleMarksTurnTheirWay() throws Exception {
        DocumentView view = newFigure();
        CMarqueAngleAncetre direct = mark(view, new OrientedAngleMarkAction(frame));
        assertTrue(direct instanceof CMarqueAngleOriente);
        assertEquals(0, direct.startAngle, 1e-9);
        assertEquals(90, direct.extent, 1e-9);
        CMarqueAngleAncetre indirect = mark(view, new CreateIndirectOrientedAngleMarkAction(frame));
        assertTrue(indirect instanceof CMarqueAngleOrienteIndirecte);
        // The indirect mark's clicks land on the first mark's points, so both marks share one
        // vertex.
        assertSame(direct.vertex, indirect.vertex);
        // Turning clockwise from 0 degrees to the second side at 90 gives -270.
        assertEquals(-270, indirect.extent, 1e-9);
        // Going clockwise from 0 passes through -90, which on screen is straight below the vertex
        // at the mark's radius.
        assertEquals(0, indirect.distanceTo(200, 200 + indirect.radius, true), 1e-9);
    }

    @Test
    public void nonOrientedMarkTakesTheAngleBelowAHalfTurn() throws Exception {
        DocumentView view = newFigure();
        command(new NonOrientedAngleMarkAction(frame));
        click(view, 200, 100);
        click(view, 200, 200);
        click(view, 300, 200);
        CMarqueAngleNonOriente m = (CMarqueAngleNonOriente) view.objects.get(3);
        // Clicked in the order up side, vertex, east side, the mark starts at 90 degrees and turns
        // -90, keeping the angle below a half turn.
        assertEquals(90, m.startAngle, 1e-9);
        assertEquals(-90, m.extent, 1e-9);
        onEdt(() -> {
            ((CPointBase) view.objects.get(0)).setPosition(200, 200);
            view.refreshFigure();
        });
        assertFalse(m.exists);
    }
}
