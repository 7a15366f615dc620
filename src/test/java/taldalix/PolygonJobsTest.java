/*
 * Tests the polygon, polyline, regular polygon, square, parallelogram, surface and locus tools,
 * and the saving and reopening of a figure. Each test opens a new figure, starts tools on the
 * event thread and clicks positions, or adds objects directly. It then checks vertices through
 * their nodes, inside and outside tests through distanceTo returning 0 or -1, or the objects read
 * back from a saved file. The round-trip test saves through SaveAction, closes the view and
 * reopens the file with a file chooser, then compares the objects found by their indexes.
 */
package taldalix;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

import actions.*;
import app.dialogs.RegularPolygonDialog;
import objets.*;

public class PolygonJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /**
     * A closed polygon repeats its first vertex in its last node.
     */
    private static CPointAncetre vertex(CLignePolygonaleAncetre p, int i) {
        return p.nodes.get(i).point;
    }

    @Test
    public void polygonClosesOnItsFirstVertex() throws Exception {
        DocumentView view = newFigure();
        command(new CreatePolygonAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        // two vertices make no polygon yet
        click(view, 100, 100);
        // A click back on the first of two vertices neither closes nor ends anything, so only the
        // two points exist.
        assertEquals(2, view.objects.size());
        click(view, 200, 250);
        click(view, 100, 100);
        CPolygone p = (CPolygone) view.objects.get(3);
        assertEquals(4, p.nodes.size());
        assertSame(vertex(p, 0), vertex(p, 3));
        // (150, 175) is the middle of the side from (100, 100) to (200, 250).
        assertEquals(0, p.distanceTo(150, 175, true), 1e-9);
    }

    @Test
    public void polylineEndsOnItsLastVertex() throws Exception {
        DocumentView view = newFigure();
        command(new CreatePolylineAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        click(view, 300, 300);
        click(view, 300, 300);
        CLigneBrisee l = (CLigneBrisee) view.objects.get(3);
        assertEquals(3, l.nodes.size());
        // open: nothing joins the last vertex back to the first
        assertTrue(l.distanceTo(200, 200, true) > 50);
    }

    @Test
    public void regularPolygonOfTheSidesAsked() throws Exception {
        DocumentView view = newFigure();
        answer(() -> new CreateRegularPolygonAction(frame).actionPerformed(null), RegularPolygonDialog.class, d -> {
            d.sidesField.setText("2");
            d.getRootPane().getDefaultButton().doClick();
            // Two sides are refused, and the dialog stays open.
            assertTrue(d.isShowing());
            d.sidesField.setText("4");
            d.getRootPane().getDefaultButton().doClick();
        });
        click(view, 200, 200);
        click(view, 300, 200);
        CPolygone p = (CPolygone) view.objects.get(view.objects.size() - 1);
        // Four vertices plus the closing node. From the centre (200, 200) and the first vertex
        // (300, 200), the next vertex is a quarter turn away at (200, 100), which is upward on
        // screen.
        assertEquals(5, p.nodes.size());
        assertEquals(200, vertex(p, 1).pointX, 1e-9);
        assertEquals(100, vertex(p, 1).pointY, 1e-9);
        assertEquals(100, vertex(p, 2).pointX, 1e-9);
        assertTrue(view.history.canUndo());
    }

    @Test
    public void directSquareOnTwoVertices() throws Exception {
        DocumentView view = newFigure();
        command(new CreateDirectSquareAction(frame));
        click(view, 100, 300);
        click(view, 200, 300);
        CPolygone p = (CPolygone) view.objects.get(view.objects.size() - 1);
        // On the side from (100, 300) to (200, 300) the square is built upward: (200, 200), then
        // (100, 200).
        assertEquals(200, vertex(p, 2).pointX, 1e-9);
        assertEquals(200, vertex(p, 2).pointY, 1e-9);
        assertEquals(100, vertex(p, 3).pointX, 1e-9);
        assertEquals(200, vertex(p, 3).pointY, 1e-9);
    }

    @Test
    public void parallelogramFollowsItsThreeVertices() throws Exception {
        DocumentView view = newFigure();
        command(new CreateParallelogramAction(frame));
        click(view, 100, 300);
        click(view, 300, 300);
        click(view, 350, 200);
        CPolygone p = (CPolygone) view.objects.get(view.objects.size() - 1);
        // D = A + C - B = (100 + 350 - 300, 300 + 200 - 300) = (150, 200).
        assertEquals(150, vertex(p, 3).pointX, 1e-9);
        assertEquals(200, vertex(p, 3).pointY, 1e-9);
        onEdt(() -> {
            ((CPointBase) view.objects.get(1)).setPosition(300, 400);
            view.refreshFigure();
        });
        // With B at (300, 400): D = (100 + 350 - 300, 300 + 200 - 400) = (150, 100).
        assertEquals(100, vertex(p, 3).pointY, 1e-9);
        // the midpoint built on the way is not picked
        assertSame(vertex(p, 3), view.objects.findObjectAt(null, 2L, new java.awt.Point(150, 100)));
        // (225, 250) is the common middle of AC and BD.
        assertNull(view.objects.findObjectAt(null, 2L, new java.awt.Point(225, 250)));
    }

    @Test
    public void surfaceFillsAPolygonAndACircle() throws Exception {
        DocumentView view = newFigure();
        command(new CreateDirectSquareAction(frame));
        click(view, 100, 300);
        click(view, 200, 300);
        CPolygone square = (CPolygone) view.objects.get(view.objects.size() - 1);
        command(new CreateSurfaceAction(frame));
        // (150, 300) lies on the square's bottom side.
        click(view, 150, 300);
        CSurface s = (CSurface) view.objects.get(view.objects.size() - 1);
        assertSame(square, s.border);
        assertEquals(0, s.distanceTo(150, 250, true), 0);
        assertEquals(-1, s.distanceTo(250, 250, true), 0);
        command(new CreateCircleOAAction(frame));
        click(view, 500, 300);
        click(view, 550, 300);
        command(new CreateSurfaceAction(frame));
        click(view, 450, 300);
        CSurface disc = (CSurface) view.objects.get(view.objects.size() - 1);
        // (520, 320) is about 28 pixels from the centre (500, 300), inside the radius of 50.
        assertEquals(0, disc.distanceTo(520, 320, true), 0);
    }

    /** A figure with an object of each kind is saved, opened again and found the same. */
    @Test
    public void aFigureWithTheNewObjectsOpensAgainTheSame() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> {
            CListeObjets l = view.objects;
            // The three points take indexes 0 to 2. The objects then follow in the loop's order,
            // from the segment at 3 to the angle mark at 11, which makes 12 in all.
            CPointAncetre o = frame.createPoint(200, 200, true), a = frame.createPoint(300, 200, true),
                    b = frame.createPoint(200, 100, true);
            CSegment s = new CSegment(l, null, false, o, a);
            CArcDeCercle arc = new CGrandArcDeCercle(l, null, false, java.awt.Color.red, false,
                    util.DefaultStyle.NORMAL, o, a, null, new CValeurAngle(l, 30, "30"));
            CPolygone p = new CPolygone(l, java.util.Arrays.asList(new CNoeudPointeurSurPoint(l, o),
                    new CNoeudPointeurSurPoint(l, a), new CNoeudPointeurSurPoint(l, b),
                    new CNoeudPointeurSurPoint(l, o)), java.awt.Color.blue, util.DefaultStyle.NORMAL);
            CSurface surface = new CSurface(l, null, false, java.awt.Color.green, false, 2, p);
            for (CElementBase e : new CElementBase[] {s, arc, p, surface,
                    new CCercleOA(l, null, false, java.awt.Color.black, false, util.DefaultStyle.NORMAL, o, b),
                    new CCercleOR(l, null, false, java.awt.Color.black, false, util.DefaultStyle.NORMAL, a,
                            new CValeurAssocieeAVariable(l, 25)),
                    new CArcDeCercleIndirect(l, null, false, java.awt.Color.black, false, util.DefaultStyle.NORMAL,
                            o, a, b, null),
                    new CMarqueSegment(l, null, false, java.awt.Color.black, false, util.DefaultStyle.NORMAL, 2, s),
                    new CMarqueAngleOrienteIndirecte(l, null, false, java.awt.Color.black, false,
                            util.DefaultStyle.NORMAL, 65, 20, 2, o, a, b)})
                frame.tryAddElement(e);
        });
        File file = File.createTempFile("figure", ".mgj");
        file.deleteOnExit();
        onEdt(() -> {
            view.filePath = file.getAbsolutePath();
            assertTrue(new SaveAction(frame).saveFigure());
            frame.closeFrame(view);
        });
        answer(() -> new OpenFileAction(frame).actionPerformed(null), JDialog.class, d -> {
            JFileChooser chooser = find(d.getContentPane(), JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        CListeObjets read = frame.getSelectedFrame().objects;
        assertEquals(12, read.size());
        CGrandArcDeCercle arc = (CGrandArcDeCercle) read.get(4);
        // The large arc of angle 30 is read back with extent -330.
        assertEquals(-330, arc.extent, 1e-9);
        assertEquals("30", arc.angle.getExpression());
        assertEquals(java.awt.Color.red, arc.color);
        assertSame(read.get(5), ((CSurface) read.get(6)).border);
        assertEquals(2, ((CSurface) read.get(6)).fillStyle);
        // The circle through b has radius |O - b| = 100.
        assertEquals(100, ((CCercleOA) read.get(7)).radius, 1e-9);
        assertEquals(25, ((CCercleOR) read.get(8)).radius, 1e-9);
        // From a at 0 degrees clockwise to b, which is up on screen, the extent is -270.
        assertEquals(-270, ((CArcDeCercleIndirect) read.get(9)).extent, 1e-9);
        assertEquals(2, ((CMarqueSegment) read.get(10)).kind);
        CMarqueAngleOrienteIndirecte mark = (CMarqueAngleOrienteIndirecte) read.get(11);
        assertSame(read.get(0), mark.vertex);
        assertEquals(65, mark.markStyle);
        assertEquals(20, mark.radius, 0);
        assertEquals(-270, mark.extent, 1e-9);
    }

    /** The locus of the midpoint N of O and of M on the circle of centre O is a circle of radius 50. */
    @Test
    public void surfaceBoundedByALocusAndTwoPoints() throws Exception {
        DocumentView view = newFigure();
        command(new CreateCircleOAAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        command(new CreateLockedPointAction(frame));
        // M on the circle of centre O (200, 200) takes index 3. The midpoint N at (200, 150) takes
        // 4, and the locus of N by M takes 5.
        click(view, 200, 100);
        command(new CreateMidpointAction(frame));
        click(view, 200, 200);
        click(view, 200, 100);
        command(new CreateLocusByLinkedPointAction(frame));
        click(view, 200, 150);
        click(view, 200, 100);
        command(new PlaceFreePointAction(frame));
        // Both free points lie on the locus at (200 ± 50, 200) and take indexes 6 and 7.
        click(view, 250, 200);
        click(view, 150, 200);
        command(new CreatePointsLocusSurfaceAction(frame));
        click(view, 30, 30);
        click(view, 200, 150);
        click(view, 30, 30);
        click(view, 250, 200);
        click(view, 150, 200);
        CSurfaceLieuDeuxPoints s = (CSurfaceLieuDeuxPoints) view.objects.get(8);
        assertSame(view.objects.get(5), s.locus);
        // (200, 170) lies between the chord y = 200 and the upper half of the locus; (200, 230)
        // lies in the lower half.
        assertEquals(0, s.distanceTo(200, 170, true), 0);
        assertEquals(-1, s.distanceTo(200, 230, true), 0);
        // the locus of the midpoint K of N and O, of radius 25, and the ring between the two loci
        command(new CreateMidpointAction(frame));
        click(view, 200, 150);
        click(view, 200, 200);
        command(new CreateLocusByLinkedPointAction(frame));
        click(view, 200, 175);
        click(view, 200, 100);
        command(new CreateSurfaceTwoLociAction(frame));
        click(view, 250, 200);
        click(view, 225, 200);
        CSurfaceLieu ring = (CSurfaceLieu) view.objects.get(11);
        // (200, 163) is 37 pixels from O, between the radii 25 and 50; the centre is outside the
        // ring.
        assertEquals(0, ring.distanceTo(200, 163, true), 0);
        assertEquals(-1, ring.distanceTo(200, 200, true), 0);
        // the discrete locus of N by M stands beside the continuous one
        command(new CreateLocusByLockedPointAction(frame));
        click(view, 200, 150);
        click(view, 200, 100);
        assertTrue(((CLieuDeBase) view.objects.get(12)).discrete);
    }

    /** N, the midpoint of O and of M on the quarter arc from (300, 200) to (200, 300), runs on a quarter arc. */
    @Test
    public void surfaceBetweenALocusOnAnArcAndALine() throws Exception {
        DocumentView view = newFigure();
        command(new CreateSmallArcByPointAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        click(view, 200, 300);
        command(new CreateLockedPointAction(frame));
        // (271, 271) is about 100 pixels from (200, 200), on the quarter arc. Its midpoint with O
        // is about (235, 235).
        click(view, 271, 271);
        command(new CreateMidpointAction(frame));
        click(view, 200, 200);
        click(view, 271, 271);
        command(new CreateLocusByLinkedPointAction(frame));
        click(view, 235, 235);
        click(view, 271, 271);
        segment(view, 100, 100, 300, 100);
        command(new CreateLineLocusSurfaceAction(frame));
        click(view, 200, 250);
        click(view, 150, 100);
        CSurfaceLieu s = (CSurfaceLieu) view.objects.get(view.objects.size() - 1);
        // (220, 150) is inside the surface between the locus and the line y = 100, and (150, 150)
        // is outside it.
        assertEquals(0, s.distanceTo(220, 150, true), 0);
        assertEquals(-1, s.distanceTo(150, 150, true), 0);
    }
}
