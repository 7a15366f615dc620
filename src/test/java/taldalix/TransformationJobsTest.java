/*
 * Builds images of points and segments by symmetries, translations, a similarity and an inversion,
 * then checks where they land and how they follow moved points. Each tool runs through command and
 * is fed clicks in the view, sometimes after a dialog answered through answer; points places free
 * points and move shifts them. Positions are checked by assertAt to within 1e-9. Further tests
 * cover translating the whole figure and undoing it, shared transformations and point images,
 * refused duplicates, reading back, and tools left at once or cancelled.
 */
package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import app.dialogs.FormDialog;
import app.dialogs.InversionReportDialog;
import app.dialogs.InversionSelector;
import dialogs.TranslationDialog;
import objets.*;

/** The images of objects by transformations, and the translation of the whole figure. */
public class TransformationJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /**
     * Coordinates come in x, y pairs, one free point per pair; an odd count fails with
     * ArrayIndexOutOfBoundsException on the last x.
     */
    private void points(DocumentView view, int... xy) throws Exception {
        command(new PlaceFreePointAction(frame));
        for (int i = 0; i < xy.length; i += 2)
            click(view, xy[i], xy[i + 1]);
    }

    /**
     * The object at index must be a CPointBase, or the cast throws ClassCastException.
     */
    private void move(DocumentView view, int index, double x, double y) throws Exception {
        onEdt(() -> {
            ((CPointBase) view.objects.get(index)).setPosition(x, y);
            view.refreshFigure();
        });
    }

    private static void assertAt(CPointAncetre p, double x, double y) {
        assertEquals(x, p.pointX, 1e-9);
        assertEquals(y, p.pointY, 1e-9);
    }

    @Test
    public void centralSymmetryOfASegmentFollowsItsCentre() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        points(view, 200, 300);
        command(new CentralSymmetryImageAction(frame));
        click(view, 200, 300);
        // The centre is (200, 300), and (200, 150) is the segment's middle. The start image is
        // 2·(200, 300) − (100, 100) = (300, 500) and the end image 2·(200, 300) − (300, 200) =
        // (100, 400); the image segment comes after the symmetry and two point images, at 7.
        click(view, 200, 150);
        CSegment image = (CSegment) view.objects.get(7);
        assertAt(image.startPoint, 300, 500);
        assertAt(image.endPoint, 100, 400);
        // With the centre at (200, 200), the start image becomes (400, 400) − (100, 100) = (300,
        // 300).
        move(view, 3, 200, 200);
        assertAt(image.startPoint, 300, 300);
    }

    @Test
    public void axialSymmetryOfAPointFollowsIt() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 200, 300, 200);
        points(view, 150, 100);
        command(new AxialSymmetryImageAction(frame));
        click(view, 200, 200);
        // The axis is the segment at y = 200, picked at (200, 200). (150, 100) lies 100 above it,
        // so its image is (150, 300), and after the move to (250, 150) it is (250, 250).
        click(view, 150, 100);
        CPointImage image = (CPointImage) view.objects.get(5);
        assertAt(image, 150, 300);
        move(view, 3, 250, 150);
        assertAt(image, 250, 250);
    }

    @Test
    public void translationByAVectorAndByTwoPoints() throws Exception {
        DocumentView view = newFigure();
        command(new CreateVectorAction(frame));
        click(view, 100, 100);
        click(view, 150, 100);
        points(view, 300, 300, 400, 400);
        command(new CreateTranslatedImageAction(frame));
        click(view, 125, 100);
        // The vector is (50, 0), picked at its middle (125, 100), so (300, 300) goes to (350,
        // 300).
        click(view, 300, 300);
        assertAt((CPointImage) view.objects.get(6), 350, 300);
        // from the point (300, 300) to (400, 400): the vector is built on the way, not shown
        command(new CreateTranslatedImageAction(frame));
        click(view, 300, 300);
        click(view, 400, 400);
        // From (300, 300) to (400, 400) the vector is (100, 100), taking (100, 100) to (200, 200).
        // With the second point at (300, 500) it becomes (0, 200), so the image moves to (100,
        // 300).
        click(view, 100, 100);
        CPointImage image = (CPointImage) view.objects.get(9);
        assertAt(image, 200, 200);
        assertTrue(view.objects.get(7).intermediate);
        move(view, 4, 300, 500);
        assertAt(image, 100, 300);
    }

    @Test
    public void translationByCoordinatesInTheFrame() throws Exception {
        DocumentView view = newFigure();
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        points(view, 300, 200);
        answer(() -> new ImageByCoordTranslationAction(frame).actionPerformed(null), TranslationDialog.class, d -> {
            d.fields[0].setText("2");
            d.fields[1].setText("1");
            d.getRootPane().getDefaultButton().doClick();
        });
        // One unit is 50 pixels and the second axis points up, so (2, 1) is (100, −50) on screen
        // and (300, 200) goes to (400, 150). With the first unit at 100 pixels after the move, the
        // shift is (200, −50), giving (500, 150).
        click(view, 300, 200);
        CPointImage image = (CPointImage) view.objects.get(6);
        assertAt(image, 400, 150);
        // the unit of the first axis doubles: OI = (100, 0)
        move(view, 1, 200, 300);
        assertAt(image, 500, 150);
    }

    @Test
    public void similarityOfRatioAndAngle() throws Exception {
        DocumentView view = newFigure();
        points(view, 200, 200, 300, 200);
        command(new CreateSimilarImageAction(frame));
        answer(clickAt(view, 200, 200), FormDialog.class, d -> {
            d.fields[0].setText("2");
            d.fields[1].setText("90");
            d.getRootPane().getDefaultButton().doClick();
        });
        // From the centre (200, 200), the point is (100, 0) away. A quarter turn gives (0, −100)
        // on screen, and the ratio 2 makes it (0, −200), hence (200, 0).
        click(view, 300, 200);
        // a quarter turn counter-clockwise on the screen, then twice as far
        assertAt((CPointImage) view.objects.get(3), 200, 0);
    }

    @Test
    public void inversionOfAPoint() throws Exception {
        DocumentView view = newFigure();
        points(view, 200, 200, 300, 200);
        command(new ImageByInversionAction(frame));
        answer(clickAt(view, 200, 200), InversionReportDialog.class, d -> {
            find(d.getContentPane(), InversionSelector.class).setText("50");
            d.getRootPane().getDefaultButton().doClick();
        });
        // (300, 200) is 100 from the centre, so its image is 50² / 100 = 25 from it, at (225,
        // 200); moved to (200, 300) it gives (200, 225).
        click(view, 300, 200);
        CPointImage image = (CPointImage) view.objects.get(3);
        // OM.OM' is the square of the radius
        assertAt(image, 225, 200);
        move(view, 1, 200, 300);
        assertAt(image, 200, 225);
        // the centre has no image
        move(view, 1, 200, 200);
        assertFalse(image.exists);
    }

    @Test
    public void translatingTheFigureMovesItsFreePoints() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        command(new TranslateFigureAction(frame));
        // The drag shifts by (30, 40): (100, 100) goes to (130, 140) and the end's x from 300 to
        // 330, and undo brings the first point back.
        drag(view, 50, 50, 80, 90);
        CSegment s = (CSegment) view.objects.get(2);
        assertAt(s.startPoint, 130, 140);
        assertEquals(330, s.x2, 1e-9);
        onEdt(() -> frame.undo());
        assertAt((CPointAncetre) view.objects.get(0), 100, 100);
    }

    /**
     * Images share their transformation and the images of shared points; an image the figure
     * has already is refused, and the point images made for it are taken back.
     */
    @Test
    public void imagesShareTransformationAndPointsAndAreNotDoubled() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        segment(view, 300, 100, 300, 300);
        points(view, 400, 200);
        command(new CentralSymmetryImageAction(frame));
        click(view, 400, 200);
        click(view, 200, 100);
        // The two segments meet at (300, 100), so that point's image, the end of the first image
        // segment at 9, is reused as the start of the second at 11.
        click(view, 300, 200);
        // symmetry, two point images, a segment; one point image, a segment
        assertEquals(6 + 4 + 2, view.objects.size());
        assertSame(((CSegment) view.objects.get(9)).endPoint, ((CSegment) view.objects.get(11)).startPoint);
        // Picking the first segment again would double an image the figure has, so the count stays
        // 12.
        click(view, 200, 100);
        assertEquals(12, view.objects.size());
        // a new use of the tool on the same centre takes the symmetry the figure has
        command(new CentralSymmetryImageAction(frame));
        click(view, 400, 200);
        // Picking the centre itself as the object adds nothing either.
        click(view, 400, 200);
        assertEquals(12, view.objects.size());
        points(view, 50, 50);
        command(new CentralSymmetryImageAction(frame));
        click(view, 400, 200);
        click(view, 50, 50);
        assertSame(view.objects.get(6), ((CPointImage) view.objects.get(13)).transformation);
    }

    /** The transformations and the images built on them are saved and read back. */
    @Test
    public void transformationsReadBackFromTheFigureCode() throws Exception {
        DocumentView view = newFigure();
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        points(view, 300, 200, 400, 100);
        CListeObjets l = view.objects;
        CRepere frameOIJ = l.getRepere();
        CPointAncetre a = (CPointAncetre) l.get(4), b = (CPointAncetre) l.get(5);
        // One of each of the five transformation types is built on a (300, 200), on the vector u
        // from a to b, or on the frame, each with an image of b, all added in one task.
        onEdt(() -> {
            CVecteur u = new CVecteur(l, null, true, java.awt.Color.black, false, util.DefaultStyle.NORMAL, a, b, 1);
            CTransformation[] ts = {new CSymetrieCentrale(l, null, false, a),
                    new CTransParVect(l, null, false, u),
                    new CTranslationParCoord(l, null, false, frameOIJ, new CValeurAssocieeAVariable(l, 1),
                            new CValeurAssocieeAVariable(l, -2)),
                    new CSimilitude(l, null, false, a, new CValeurAssocieeAVariable(l, 0.5),
                            new CValeurAssocieeAVariable(l, 30)),
                    new CInversion(l, null, false, a, new CValeurAssocieeAVariable(l, 80))};
            frame.addGraphicObject(u);
            for (CTransformation t : ts) {
                frame.addGraphicObject(t);
                frame.addGraphicObject(new CPointImage(l, null, false, java.awt.Color.black, 2, 13, b, t));
            }
        });
        CListeObjets copy = readBack(view);
        assertEquals(l.size(), copy.size());
        for (int i = 0; i < l.size(); i++)
            if (l.get(i) instanceof CPointImage) {
                CPointImage p = (CPointImage) l.get(i), q = (CPointImage) copy.get(i);
                assertSame(p.transformation.getClass(), q.transformation.getClass());
                assertAt(q, p.pointX, p.pointY);
            }
    }

    /**
     * Left at once on an empty figure, the axial symmetry leaves quietly; with its dialog
     * cancelled, the translation by coordinates gives the capture tool back.
     */
    @Test
    public void transformationToolsLeftAtOnceOrCancelled() throws Exception {
        DocumentView view = newFigure();
        // Started on the empty figure, the axial symmetry is left at once when the axes tool
        // starts.
        command(new AxialSymmetryImageAction(frame));
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        points(view, 300, 200);
        int n = view.objects.size();
        // Disposing the dialog stands for cancelling it. The drag then moves the free point from
        // (300, 200) to (350, 250), which shows the capture tool is back, and no object is added.
        answer(() -> new ImageByCoordTranslationAction(frame).actionPerformed(null), TranslationDialog.class,
                d -> d.dispose());
        drag(view, 300, 200, 350, 250);
        assertEquals(n, view.objects.size());
        assertAt((CPointAncetre) view.objects.get(n - 1), 350, 250);
    }
}
