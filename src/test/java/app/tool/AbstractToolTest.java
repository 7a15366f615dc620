/*
 * Each test gets a new MainFrame with one new figure, created on the event thread and disposed
 * afterwards. The tests check the protractor and the images made by transformGraphique against
 * positions worked out by hand. Positions use screen axes, with y growing downwards.
 */
package app.tool;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import actions.NewFigureAction;
import objets.*;
import taldalix.DocumentView;
import taldalix.MainFrame;
import util.CreationCounter;

public class AbstractToolTest {

    private MainFrame frame;
    private DocumentView view;

    @Before
    public void start() throws Exception {
        // invokeAndWait returns only after the frame and view exist, so each test starts with both
        // set.
        SwingUtilities.invokeAndWait(() -> {
            frame = new MainFrame();
            new NewFigureAction(frame).actionPerformed(null);
            view = frame.getSelectedFrame();
        });
    }

    @After
    public void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private CPointBase point(double x, double y) {
        return (CPointBase) frame.createPoint(x, y, false);
    }

    /** The protractor's reading point is where the ray towards the mouse cuts the outer circle. */
    @Test
    public void protractorFollowsTheMouseOnItsOuterCircle() {
        CPointBase center = point(400, 300);
        // The mouse is 100 pixels right of the centre; a reading at x = 480 puts the outer circle
        // at radius 80.
        view.panel.point.setPosition(500, 300);
        CPointAncetre reading = frame.segmentButton.buildProtractor(center);
        assertEquals(480, reading.pointX, 1e-9);
        assertEquals(300, reading.pointY, 1e-9);
        view.panel.point.setPosition(400, 100);
        // Moving the mouse point alone does not move the protractor; its objects live in
        // clipboardObjects and are recomputed here.
        frame.clipboardObjects.updatePositions(true, view.objects.context);
        assertEquals(400, reading.pointX, 1e-9);
        // With the mouse straight above the centre, the reading is 300 − 80 = 220.
        assertEquals(220, reading.pointY, 1e-9);
        // the first graduation is the reading point turned by 10 degrees, counter-clockwise
        CPointImage tick = null;
        // The first CPointImage in clipboardObjects is taken as the first graduation.
        for (int i = 0; tick == null; i++)
            if (frame.clipboardObjects.get(i) instanceof CPointImage)
                tick = (CPointImage) frame.clipboardObjects.get(i);
        // Turning (0, −80) by 10 degrees counter-clockwise on screen gives about (386.11, 221.22).
        assertEquals(400 - 80 * Math.sin(Math.toRadians(10)), tick.pointX, 1e-9);
        assertEquals(300 - 80 * Math.cos(Math.toRadians(10)), tick.pointY, 1e-9);
        // with the mouse on the centre the ray has no direction: no reading point
        view.panel.point.setPosition(400, 300);
        frame.clipboardObjects.updatePositions(true, view.objects.context);
        assertFalse(reading.exists);
    }

    /** Two segments that share a point share the image of that point. */
    @Test
    public void imagesOfSegmentsReuseTheImagesOfSharedPoints() {
        CPointBase a = point(100, 100), b = point(200, 100), c = point(200, 200);
        CSegment ab = new CSegment(view.objects, null, false, a, b);
        CSegment bc = new CSegment(view.objects, null, false, b, c);
        frame.addGraphicObject(ab);
        frame.addGraphicObject(bc);
        CHomothetie h = new CHomothetie(view.objects, null, false, a, 2);
        frame.addGraphicObject(h);
        CreationCounter added = new CreationCounter();
        CSegment image1 = (CSegment) frame.segmentButton.transformGraphique(view.objects, ab, h, added);
        // The counter is read per call: 2 for ab, then 1 for bc, because b's image from ab is
        // reused.
        assertEquals(2, added.getCount());
        // The first image must be in the figure before the second call, or b's image could not be
        // found for reuse.
        frame.addGraphicObject(image1);
        CSegment image2 = (CSegment) frame.segmentButton.transformGraphique(view.objects, bc, h, added);
        assertEquals(1, added.getCount());
        assertSame(image1.endPoint, image2.startPoint);
        image2.endPoint.refresh();
        // Homothety about a (100, 100) with ratio 2 sends c (200, 200) to 100 + 2 × 100 = 300 on
        // each axis.
        assertEquals(300, image2.endPoint.pointX, 1e-9);
        assertEquals(300, image2.endPoint.pointY, 1e-9);
    }

    /** Each kind of object gets an image of the same kind; other kinds get none. */
    @Test
    public void imagesKeepTheKindOfTheirObject() {
        CPointBase a = point(100, 100), b = point(200, 150);
        CRotation r = new CRotation(view.objects, null, false, a, 90);
        frame.addGraphicObject(r);
        CCercle circle = new CCercle(view.objects, null, false, java.awt.Color.black, false,
                util.DefaultStyle.NORMAL, 150, 100, 50);
        frame.addGraphicObject(circle);
        CPolygone polygon = new CPolygone(view.objects, java.awt.Color.black, util.DefaultStyle.NORMAL);
        polygon.nodes.add(new CNoeudPointeurSurPoint(view.objects, a));
        polygon.nodes.add(new CNoeudPointeurSurPoint(view.objects, b));
        frame.addGraphicObject(polygon);
        CreationCounter added = new CreationCounter();
        CCercleImage ci = (CCercleImage) frame.segmentButton.transformGraphique(view.objects, circle, r, added);
        ci.refresh();
        // A 90-degree turn about a sends the offset (50, 0) of the circle's centre to (0, −50),
        // giving (100, 50) with the radius kept at 50.
        assertEquals(100, ci.centerX, 1e-9);
        assertEquals(50, ci.centerY, 1e-9);
        assertEquals(50, ci.radius, 1e-9);
        CPolygone pi = (CPolygone) frame.segmentButton.transformGraphique(view.objects, polygon, r, added);
        assertEquals(2, pi.nodes.size());
        assertEquals(2, added.getCount());
        CPointImage bi = (CPointImage) frame.segmentButton.transformGraphique(view.objects, b, r, added);
        bi.refresh();
        // b's offset (100, 50) from a turns to (50, −100), so its image is at (150, 0).
        assertEquals(150, bi.pointX, 1e-9);
        assertEquals(0, bi.pointY, 1e-9);
        CCommentaire text = new CCommentaire(view.objects, null, false, java.awt.Color.black, 0, 0, 0, 0, false,
                null, 13, 0, false, null, "x", 0, 0);
        // A comment is not a kind that gets an image, so the call returns null.
        assertNull(frame.segmentButton.transformGraphique(view.objects, text, r, added));
    }
}
