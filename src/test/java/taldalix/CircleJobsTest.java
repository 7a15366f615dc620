/*
 * Tests the circle and arc tools by clicking in the figure and filling the dialogs some clicks
 * open. Points clicked become objects before the circle or arc built on them, so the index of the
 * circle or arc follows the points. Later clicks at the same places reuse the points already
 * there. Arc angles are in degrees with y pointing up on screen: from (300, 200) about (200, 200),
 * the point (200, 300) below lies at -90. A negative extent turns clockwise on screen, a positive
 * one counterclockwise.
 */
package taldalix;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import actions.*;
import app.dialogs.ArcDialog;
import app.dialogs.FormDialog;
import objets.*;

public class CircleJobsTest extends WindowTest {

    /**
     * Runs the tool command on the event thread.
     */
    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /** A click dispatched from the event thread, for the clicks that open a dialog. */
    static void press(DocumentView view, int x, int y) {
        DrawingPanel p = view.panel;
        // A move at the same place comes before the press, and no release is sent.
        p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
        p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    /**
     * Moves point i and refreshes the figure on the event thread, so the objects built on it
     * follow.
     */
    private void move(DocumentView view, int i, double x, double y) throws Exception {
        onEdt(() -> {
            ((CPointBase) view.objects.get(i)).setPosition(x, y);
            view.refreshFigure();
        });
    }

    /** Makes an arc by angle: centre (200, 200), start point (300, 200), the angle typed. */
    private CArcDeCercle arcByAngle(DocumentView view, ToolAction c, String angle) throws Exception {
        command(c);
        click(view, 200, 200);
        answer(() -> press(view, 300, 200), ArcDialog.class, d -> {
            d.angleField.setText(angle);
            d.getRootPane().getDefaultButton().doClick();
        });
        // The arc is the last object added.
        return (CArcDeCercle) view.objects.get(view.objects.size() - 1);
    }

    @Test
    public void circleByCentreAndPointFollowsThePoint() throws Exception {
        DocumentView view = newFigure();
        command(new CreateCircleOAAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        // Centre at index 0, point at 1, circle at 2; the radius is 100.
        CCercleOA c = (CCercleOA) view.objects.get(2);
        assertEquals(100, c.radius, 1e-9);
        // With the point at (200, 260) the radius is 60, so (260, 200) lies on the circle.
        move(view, 1, 200, 260);
        assertEquals(60, c.radius, 1e-9);
        assertEquals(0, c.distanceTo(260, 200, true), 1e-9);
    }

    @Test
    public void circleByCentreAndRadiusTypedInADialog() throws Exception {
        DocumentView view = newFigure();
        command(new CreateCircleORAction(frame));
        answer(() -> press(view, 200, 200), FormDialog.class, d -> {
            // The radius is read as a formula: 40+10 = 50.
            d.fields[0].setText("40+10");
            d.getRootPane().getDefaultButton().doClick();
        });
        CCercleOR c = (CCercleOR) view.objects.get(1);
        assertEquals(50, c.radius, 1e-9);
        // The centre is the point the press created, not a copy of its coordinates.
        assertSame(view.objects.get(0), c.center);
    }

    /** The four arcs on the centre (200, 200), from (300, 200) to the ray through (200, 300). */
    @Test
    public void arcsByEndPointTakeTheirWayRound() throws Exception {
        DocumentView view = newFigure();
        ToolAction[] commands = {new CreateSmallArcByPointAction(frame), new CreateLargeArcByPointAction(frame),
                new DirectArcByPointAction(frame), new IndirectArcByPointAction(frame)};
        // Small and indirect take -90 (clockwise), large and direct take 270 (counterclockwise).
        double[] extents = {-90, 270, 270, -90};
        for (int i = 0; i < 4; i++) {
            command(commands[i]);
            // The first command's clicks make points 0, 1 and 2; later commands reuse them, so the
            // arcs are entries 3 to 6 and there are 7 objects.
            click(view, 200, 200);
            click(view, 300, 200);
            click(view, 200, 300);
            CArcDeCercle arc = (CArcDeCercle) view.objects.get(3 + i);
            assertEquals(0, arc.startAngle, 1e-9);
            assertEquals(extents[i], arc.extent, 1e-9);
        }
        assertEquals(7, view.objects.size());
        // the end point fixes a ray only: the arcs keep the radius of the start point
        move(view, 2, 200, 500);
        assertEquals(100, ((CArcDeCercle) view.objects.get(3)).radius, 1e-9);
        // Above the centre the end ray is now counterclockwise from the start, so the small arc
        // turns the other way.
        move(view, 2, 260, 100);
        assertTrue(((CArcDeCercle) view.objects.get(3)).extent > 0);
    }

    @Test
    public void minorArcByAngleRefusesAWrongFormula() throws Exception {
        DocumentView view = newFigure();
        command(new CreateSmallArcByAngleAction(frame));
        click(view, 200, 200);
        answer(() -> press(view, 300, 200), ArcDialog.class, d -> {
            d.angleField.setText("90*");
            // 90* is not a valid formula, so the dialog stays open with an error that is not
            // blank.
            d.getRootPane().getDefaultButton().doClick();
            assertTrue(d.isShowing());
            assertNotEquals(" ", d.errorLabel.getText());
            d.angleField.setText("270");
            d.getRootPane().getDefaultButton().doClick();
        });
        CArcDeCercle arc = (CArcDeCercle) view.objects.get(2);
        // The small arc takes the short way for 270: 270 - 360 = -90.
        assertEquals(-90, arc.extent, 1e-9);
    }

    @Test
    public void arcsByAngleOfTheOtherKinds() throws Exception {
        DocumentView view = newFigure();
        // The centre-and-angle arc gives -270 for 90, and the direct arc gives 270 for -90, each
        // the other way round.
        assertEquals(-270, arcByAngle(view, new CreateArcCentreAngleAction(frame), "90").extent, 1e-9);
        assertEquals(270, arcByAngle(view, new CreateDirectArcByAngleAction(frame), "-90").extent, 1e-9);
        // The indirect kind has its own class, and 90 gives -270.
        CArcDeCercle indirect = arcByAngle(view, new CreateArcByAngleAction(frame), "90");
        assertTrue(indirect instanceof CArcDeCercleIndirect);
        assertEquals(-270, indirect.extent, 1e-9);
        // in radians the angle is read in radians
        onEdt(() -> view.objects.angleUnit = 0);
        // After the switch to radians pi/2 is read as a right angle, while extent stays in
        // degrees, 90.
        assertEquals(90, arcByAngle(view, new CreateDirectArcByAngleAction(frame), "pi/2").extent, 1e-9);
    }

    @Test
    public void arcsWithTheProtractorTakeTheAngleReadToTheDegree() throws Exception {
        DocumentView view = newFigure();
        command(new SmallArcByProtractorAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        // While the protractor is in use, frame.clipboardObjects is not empty.
        assertFalse(frame.clipboardObjects.size() == 0);
        // (300, 99) is 100 right and 101 up from the centre, about 45.3 degrees, read to the
        // degree as 45.
        click(view, 300, 99);
        CArcDeCercle arc = (CArcDeCercle) view.objects.get(2);
        assertEquals("45", arc.angle.getExpression());
        assertEquals(45, arc.extent, 1e-9);
        command(new LargeArcByProtractorAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        click(view, 300, 101);
        // (300, 101) is about 44.7 degrees, read as 45; the large arc goes the other way: 45 - 360
        // = -315.
        assertEquals(-315, ((CArcDeCercle) view.objects.get(3)).extent, 1e-9);
    }

    @Test
    public void protractorTurnsWithTheMouseUntilAClickFixesIt() throws Exception {
        DocumentView view = newFigure();
        command(new ProtractorAction(frame));
        click(view, 400, 300);
        onEdt(() -> view.panel.dispatchEvent(new MouseEvent(view.panel, MouseEvent.MOUSE_MOVED, 0, 0, 400, 100, 0,
                false)));
        CPointLieBipoint reading = null;
        // Takes the first CPointLieBipoint in clipboardObjects as the reading point.
        for (int i = 0; reading == null; i++)
            if (frame.clipboardObjects.get(i) instanceof CPointLieBipoint)
                reading = (CPointLieBipoint) frame.clipboardObjects.get(i);
        // With the mouse straight above the centre (400, 300), the reading point has x = 400.
        assertEquals(400, reading.pointX, 1e-9);
        // This click fixes the direction toward (600, 300).
        click(view, 600, 300);
        onEdt(() -> view.panel.dispatchEvent(new MouseEvent(view.panel, MouseEvent.MOUSE_MOVED, 0, 0, 400, 500, 0,
                false)));
        // The reading is now held on y = 300, to the right of the centre, even with the mouse
        // below the centre.
        assertTrue(reading.pointX > 400);
        assertEquals(300, reading.pointY, 1e-9);
        // The third click ends the protractor: clipboardObjects is empty again and one object
        // stays in the figure.
        click(view, 100, 100);
        assertEquals(0, frame.clipboardObjects.size());
        assertEquals(1, view.objects.size());
    }
}
