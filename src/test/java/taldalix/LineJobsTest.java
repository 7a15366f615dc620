/*
 * Checks the line-building commands by clicking in a fresh figure and testing the new object's
 * geometry. Each test runs a command through command or a menu item, clicks points or objects,
 * then fetches the object by its creation index in view.objects. Several tests then move a base
 * point on the event thread and refresh the figure to check that the object follows or stops
 * existing.
 */
package taldalix;

import static org.junit.Assert.*;

import javax.swing.JMenuItem;

import org.junit.Test;

import actions.*;
import objets.*;

public class LineJobsTest extends WindowTest {

    /**
     * Runs the action with a null event on the event thread, which selects its tool for the clicks
     * that follow.
     */
    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /**
     * Rise over run of the direction: (2, -4) gives -2; a vertical line divides by zero and gives
     * an infinite double, not an exception.
     */
    private static double slope(CDroiteAncetre d) {
        return d.direction.y / d.direction.x;
    }

    @Test
    public void halfLineAndVectorFromTwoPoints() throws Exception {
        DocumentView view = newFigure();
        command(new CreateHalfLineAction(frame));
        click(view, 100, 100);
        click(view, 200, 150);
        // The two clicks make points 0 and 1 and the ray 2; its far end x2 lies past 700, well
        // beyond the second point at 100.
        CDemiDroiteOA ray = (CDemiDroiteOA) view.objects.get(2);
        assertEquals(100, ray.x1, 1e-9);
        assertTrue(ray.x2 > 700);
        command(new CreateVectorAction(frame));
        click(view, 100, 100);
        click(view, 300, 400);
        // The first click falls on point 0 and reuses it, so only the end point 3 is new and the
        // vector is 4.
        CVecteur u = (CVecteur) view.objects.get(4);
        assertSame(view.objects.get(0), u.origin);
        assertEquals(300, u.extremityX, 1e-9);
    }

    @Test
    public void segmentOfGivenLengthTurnsAboutItsFirstEnd() throws Exception {
        DocumentView view = newFigure();
        command(new CreateSegmentByLengthAction(frame));
        answer(() -> CircleJobsTest.press(view, 200, 200), app.dialogs.FormDialog.class, d -> {
            d.fields[0].setText("2*50");
            d.getRootPane().getDefaultButton().doClick();
        });
        // The press makes point 0 and the dialog's 2*50 gives length 100, so the end starts at x
        // 300; being a linked point, it keeps that distance when its abscissa changes.
        CSegment s = (CSegment) view.objects.get(3);
        assertSame(view.objects.get(0), s.startPoint);
        assertEquals(300, s.endPoint.pointX, 1e-9);
        onEdt(() -> {
            ((CPointLie) s.endPoint).setAbscissa(90);
            view.refreshFigure();
        });
        assertEquals(100, Math.hypot(s.endPoint.pointX - 200, s.endPoint.pointY - 200), 1e-9);
    }

    @Test
    public void halfPlaneOnTheSideOfAPoint() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 200, 300, 200);
        command(new CreateHalfPlaneAction(frame));
        click(view, 200, 200);
        click(view, 150, 100);
        // Points 0 and 1 and the segment 2 come first; (200, 200) picks the segment and (150, 100)
        // makes point 3, above it.
        CDemiPlan h = (CDemiPlan) view.objects.get(4);
        assertEquals(0, h.distanceTo(600, 20, true), 0);
        assertEquals(-1, h.distanceTo(150, 300, true), 0);
        onEdt(() -> {
            ((CPointBase) view.objects.get(3)).setPosition(150, 300);
            view.refreshFigure();
        });
        assertEquals(0, h.distanceTo(150, 300, true), 0);
    }

    @Test
    public void horizontalAndVerticalLinesThroughAPoint() throws Exception {
        DocumentView view = newFigure();
        command(new CreateHorizontalLineAction(frame));
        click(view, 150, 120);
        CDroiteDirectionFixe h = (CDroiteDirectionFixe) view.objects.get(1);
        assertEquals(0, h.direction.y, 0);
        JMenuItem vertical = null;
        for (int i = 0; i < frame.lineMenu.getItemCount(); i++)
            if (frame.lineMenu.getItem(i).getText().equals(MainFrame.translate("menuCreerDroiteVerticale")))
                vertical = frame.lineMenu.getItem(i);
        // A copy that is effectively final, so the lambda can use it.
        JMenuItem item = vertical;
        onEdt(() -> item.doClick());
        click(view, 150, 120);
        CDroiteDirectionFixe v = (CDroiteDirectionFixe) view.objects.get(2);
        assertSame(view.objects.get(0), v.point);
        assertEquals(0, v.direction.x, 0);
    }

    @Test
    public void perpendicularAndPerpendicularBisector() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        command(new CreatePerpendicularLineAction(frame));
        click(view, 400, 100);
        click(view, 200, 150);
        // The segment rises 100 over 200, slope 0.5, so its perpendicular through point 3 has
        // slope -2.
        CDroitePerpendiculaire p = (CDroitePerpendiculaire) view.objects.get(4);
        assertEquals(-2, slope(p), 1e-9);
        command(new CreatePerpendicularBisectorAction(frame));
        click(view, 100, 100);
        click(view, 300, 200);
        // Clicks on the ends reuse points 0 and 1; objects 5 and 6 are built on the way, and the
        // bisector 7 passes through the middle (200, 150).
        CDroitePerpendiculaire m = (CDroitePerpendiculaire) view.objects.get(7);
        assertEquals(200, m.originX, 1e-9);
        assertEquals(150, m.originY, 1e-9);
        assertTrue(view.objects.get(5).intermediate && view.objects.get(6).intermediate);
        // what is built on the way is not picked: the segment found is the one drawn
        assertSame(view.objects.get(2), view.objects.findObjectAt(null, 2048L, new java.awt.Point(200, 150)));
    }

    @Test
    public void angleBisectorOfThreePoints() throws Exception {
        DocumentView view = newFigure();
        command(new CreateBisectorAction(frame));
        click(view, 300, 100);
        click(view, 100, 100);
        click(view, 100, 300);
        // The sides from (100, 100) point at 0 and 90 degrees, so the bisector runs at 45 degrees,
        // slope 1.
        CBissectrice b = (CBissectrice) view.objects.get(3);
        assertEquals(1, slope(b), 1e-9);
        // a flat angle has a perpendicular bisector
        onEdt(() -> {
            ((CPointBase) view.objects.get(2)).setPosition(-100, 100);
            view.refreshFigure();
        });
        // With the third point at (-100, 100) the sides point at 0 and 180 degrees, so the
        // bisector is vertical.
        assertEquals(0, b.direction.x, 1e-9);
    }

    @Test
    public void tangentsToACircle() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> frame.tryAddElement(new CCercle(view.objects, null, false, java.awt.Color.black, false,
                util.DefaultStyle.NORMAL, 300, 300, 50)));
        command(new CreateTangentAction(frame));
        click(view, 350, 300);
        click(view, 400, 300);
        // The circle is 0; (350, 300) lies on it and picks it, (400, 300) makes point 1, and the
        // two tangents are 2 and 3, symmetric about the horizontal line through the centre.
        CTangente t1 = (CTangente) view.objects.get(2), t2 = (CTangente) view.objects.get(3);
        // from (400, 300), at distance 2r: the tangents make 30 degrees with the line to the centre
        assertEquals(Math.tan(Math.toRadians(30)), Math.abs(slope(t1)), 1e-9);
        assertEquals(-slope(t1), slope(t2), 1e-9);
        onEdt(() -> {
            ((CPointBase) view.objects.get(1)).setPosition(320, 300);
            view.refreshFigure();
        });
        // At (320, 300) the point is 20 from the centre, inside the radius 50, so no tangent
        // exists.
        assertFalse(t1.exists);
    }
}
