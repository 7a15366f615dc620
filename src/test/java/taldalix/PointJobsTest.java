/*
 * Tests the point tools: free point, midpoint, projection, intersections, linked points, points
 * built from vectors or typed numbers, barycentre, centre of gravity, circle centre, and point
 * inside a polygon. Each test builds a figure by clicks or by adding objects on the event thread,
 * then checks coordinates or the existence of the new point found by index in view.objects. Many
 * tests then move a base point with setPosition and refreshFigure to check that the dependent
 * point follows. Dialogs are filled in through answer, and a refused value leaves the dialog
 * showing.
 */
package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import objets.*;

public class PointJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    @Test
    public void freePointsWhereTheUserClicks() throws Exception {
        DocumentView view = newFigure();
        command(new PlaceFreePointAction(frame));
        click(view, 120, 80);
        click(view, 300, 90);
        assertEquals(2, view.objects.size());
        assertEquals(300, ((CPointBase) view.objects.get(1)).pointX, 0);
    }

    @Test
    public void midpointFollowsItsPoints() throws Exception {
        DocumentView view = newFigure();
        command(new CreateMidpointAction(frame));
        click(view, 100, 100);
        click(view, 300, 200);
        CMilieu m = (CMilieu) view.objects.get(2);
        assertEquals(200, m.pointX, 1e-9);
        onEdt(() -> {
            ((CPointBase) view.objects.get(1)).setPosition(500, 100);
            view.refreshFigure();
        });
        assertEquals(300, m.pointX, 1e-9);
        assertEquals(100, m.pointY, 1e-9);
    }

    @Test
    public void projectionOnASegmentExistsOnlyOverIt() throws Exception {
        // The segment's points and segment fill indexes 0 to 2, the free point (200, 100) takes 3
        // and its projection takes 4.
        DocumentView view = newFigure();
        segment(view, 100, 300, 400, 300);
        command(new PlaceFreePointAction(frame));
        click(view, 200, 100);
        command(new CreateOrthogonalProjectionAction(frame));
        click(view, 200, 100);
        // The click at (300, 301), one pixel off the segment, still picks it.
        click(view, 300, 301);
        CPointProjete h = (CPointProjete) view.objects.get(4);
        assertEquals(200, h.pointX, 1e-9);
        assertEquals(300, h.pointY, 1e-9);
        onEdt(() -> {
            ((CPointBase) view.objects.get(3)).setPosition(50, 100);
            view.refreshFigure();
        });
        assertFalse(h.exists);
    }

    @Test
    public void intersectionsOfLinesAndOfALineAndACircle() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 300);
        segment(view, 100, 300, 300, 100);
        command(new CreateIntersectionAction(frame));
        click(view, 150, 150);
        click(view, 150, 250);
        // The two segments fill indexes 0 to 5. Their diagonals cross at (200, 200), and that
        // point takes index 6.
        CIntDroiteDroite i = (CIntDroiteDroite) view.objects.get(6);
        assertEquals(200, i.pointX, 1e-9);
        assertEquals(200, i.pointY, 1e-9);
        // the same intersection is not made twice
        click(view, 250, 150);
        click(view, 120, 120);
        assertEquals(7, view.objects.size());
        onEdt(() -> {
            CCercle c = new CCercle(view.objects, null, false, java.awt.Color.black, false,
                    util.DefaultStyle.NORMAL, 200, 200, 50);
            frame.tryAddElement(c);
        });
        click(view, 125, 125);
        click(view, 250, 200);
        CPointLieBipoint p1 = (CPointLieBipoint) view.objects.get(9), p2 = (CPointLieBipoint) view.objects.get(10);
        // The line y = x goes through the centre and meets the circle at 50 / √2 ≈ 35.36 on each
        // side of it.
        double d = 50 / Math.sqrt(2);
        assertEquals(200 - d, p1.pointX, 1e-9);
        assertEquals(200 + d, p2.pointX, 1e-9);
    }

    @Test
    public void linkedPointsStayOnTheirObject() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new CreateLockedPointAction(frame));
        click(view, 150, 102);
        CPointLie onSegment = (CPointLie) view.objects.get(3);
        // (150 - 100) / 200 = 0.25 of the way along the segment. The click's y of 102 is brought
        // onto the segment at 100.
        assertEquals(0.25, onSegment.alpha, 1e-9);
        assertEquals(100, onSegment.pointY, 1e-9);
        onEdt(() -> {
            CPointAncetre c = frame.createPoint(200, 300, false);
            CPolygone triangle = new CPolygone(view.objects, java.awt.Color.black, util.DefaultStyle.NORMAL);
            // The nodes are points 0, 1 and the new point at index 4, then point 0 again, which
            // closes the triangle.
            for (int i : new int[] {0, 1, 4, 0})
                triangle.nodes.add(new CNoeudPointeurSurPoint(view.objects, (CPointAncetre) view.objects.get(i)));
            frame.tryAddElement(triangle);
        });
        // on the closing side of the triangle, from its third vertex back to the first
        click(view, 150, 200);
        CPointLieLigne onTriangle = (CPointLieLigne) view.objects.get(6);
        assertEquals(150, onTriangle.pointX, 1e-6);
        assertEquals(200, onTriangle.pointY, 1e-6);
        command(new CreateLockedPointAction(frame));
        click(view, 100, 100);
        CPointLiePoint onPoint = (CPointLiePoint) view.objects.get(view.objects.size() - 1);
        onEdt(() -> {
            ((CPointBase) view.objects.get(1)).setPosition(300, 300);
            ((CPointBase) view.objects.get(0)).setPosition(100, 200);
            view.refreshFigure();
        });
        assertEquals(150, onSegment.pointX, 1e-9);
        // Alpha 0.25 kept on the segment from (100, 200) to (300, 300): x = 100 + 0.25 × 200 = 150
        // and y = 200 + 0.25 × 100 = 225.
        assertEquals(225, onSegment.pointY, 1e-9);
        assertEquals(200, onPoint.pointY, 1e-9);
    }

    /** Two vectors u = AB, v = AC, and the base point D. */
    private DocumentView withVectors() throws Exception {
        DocumentView view = newFigure();
        command(new CreateVectorAction(frame));
        click(view, 100, 100);
        click(view, 200, 100);
        // No command comes between the two vectors, so the second one is drawn with the same tool.
        // Its click at (100, 100) reuses point A. Objects: A 0, B 1, u 2, C 3, v 4, D 5.
        click(view, 100, 100);
        click(view, 100, 150);
        command(new PlaceFreePointAction(frame));
        click(view, 400, 400);
        return view;
    }

    @Test
    public void pointBySumOfVectors() throws Exception {
        DocumentView view = withVectors();
        command(new CreatePointBySumVectorAction(frame));
        click(view, 400, 400);
        click(view, 150, 100);
        click(view, 100, 125);
        CPointParSommeVect m = (CPointParSommeVect) view.objects.get(6);
        // M = D + u + v = (400 + 100 + 0, 400 + 0 + 50) = (500, 450).
        assertEquals(500, m.pointX, 1e-9);
        assertEquals(450, m.pointY, 1e-9);
    }

    @Test
    public void pointByVectorTimesANumberTypedAsAFormula() throws Exception {
        DocumentView view = withVectors();
        command(new CreatePointByVectorProductAction(frame));
        click(view, 400, 400);
        answer(clickAt(view, 150, 100), app.dialogs.VectorProductPointDialog.class, d -> {
            d.fields[0].setText("1/0+");
            d.getRootPane().getDefaultButton().doClick();
            // "1/0+" is refused and the dialog stays open for another entry.
            assertTrue(d.isShowing());
            d.fields[0].setText("-3/2");
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointParMultVect m = (CPointParMultVect) view.objects.get(6);
        // M = D - 3/2 u = (400 - 150, 400).
        assertEquals(250, m.pointX, 1e-9);
        assertEquals(400, m.pointY, 1e-9);
    }

    @Test
    public void pointByAbscissaOnTheLineOfTwoPoints() throws Exception {
        DocumentView view = newFigure();
        command(new CreatePointByAbscissaAction(frame));
        click(view, 100, 100);
        answer(clickAt(view, 200, 200), app.dialogs.AbscissaPointDialog.class, d -> {
            d.fields[0].setText("-1/2");
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointParAbscisse m = (CPointParAbscisse) view.objects.get(2);
        // M = A - 1/2 (B - A) = (100 - 50, 100 - 50).
        assertEquals(50, m.pointX, 1e-9);
        assertEquals(50, m.pointY, 1e-9);
    }

    @Test
    public void barycentreAndCentreOfGravityAreMadeByEnter() throws Exception {
        DocumentView view = newFigure();
        command(new PlaceFreePointAction(frame));
        click(view, 100, 100);
        click(view, 400, 100);
        click(view, 100, 400);
        command(new CreateCentreOfGravityAction(frame));
        for (int[] p : new int[][] {{100, 100}, {400, 100}, {100, 400}})
            click(view, p[0], p[1]);
        // validate ends the selection of points and builds the centre of gravity: ((100 + 400 +
        // 100) / 3, (100 + 100 + 400) / 3) = (200, 200).
        onEdt(() -> frame.currentTool.validate());
        CBarycentre g = (CBarycentre) view.objects.get(3);
        assertEquals(200, g.pointX, 1e-9);
        assertEquals(200, g.pointY, 1e-9);
        command(new CreateBarycenterAction(frame));
        for (String[] p : new String[][] {{"100", "3"}, {"400", "1"}})
            answer(clickAt(view, Integer.parseInt(p[0]), 100), app.dialogs.BarycentreDialog.class, d -> {
                d.fields[0].setText(p[1]);
                d.getRootPane().getDefaultButton().doClick();
            });
        onEdt(() -> frame.currentTool.validate());
        CBarycentre b = (CBarycentre) view.objects.get(4);
        // (3 × 100 + 1 × 400) / 4 = 175.
        assertEquals(175, b.pointX, 1e-9);
        // weights of sum zero are refused
        command(new CreateBarycenterAction(frame));
        for (String[] p : new String[][] {{"100", "1"}, {"400", "-1"}})
            answer(clickAt(view, Integer.parseInt(p[0]), 100), app.dialogs.BarycentreDialog.class, d -> {
                d.fields[0].setText(p[1]);
                d.getRootPane().getDefaultButton().doClick();
            });
        // Weights 1 and -1 sum to zero, so validate opens a dialog instead of adding a point, and
        // the object count stays 5.
        answer(() -> frame.currentTool.validate(), javax.swing.JDialog.class, d -> d.dispose());
        assertEquals(5, view.objects.size());
    }

    @Test
    public void centreOfACircle() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> frame.tryAddElement(new CCercle(view.objects, null, false, java.awt.Color.black, false,
                util.DefaultStyle.NORMAL, 250, 200, 60)));
        command(new CreateCircleCenterAction(frame));
        click(view, 310, 200);
        // The circle is index 0. Clicking on it at (310, 200) adds its centre at 1.
        CCentreCercle c = (CCentreCercle) view.objects.get(1);
        assertEquals(250, c.pointX, 1e-9);
        assertEquals(200, c.pointY, 1e-9);
    }

    @Test
    public void pointInsideAPolygonFollowsIt() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> {
            CPolygone square = new CPolygone(view.objects, java.awt.Color.black, util.DefaultStyle.NORMAL);
            for (int[] p : new int[][] {{100, 100}, {300, 100}, {100, 300}})
                square.nodes.add(new CNoeudPointeurSurPoint(view.objects, frame.createPoint(p[0], p[1], false)));
            // Reusing the first node closes the triangle A (100, 100), B (300, 100), C (100, 300).
            square.nodes.add(square.nodes.get(0));
            frame.tryAddElement(square);
        });
        command(new PointInsidePolygonAction(frame));
        click(view, 290, 290);
        // (290, 290) lies outside the triangle, since x + y = 580 > 400, so nothing is added.
        assertEquals(4, view.objects.size());
        click(view, 150, 150);
        CPointInterieurPolygone m = (CPointInterieurPolygone) view.objects.get(4);
        onEdt(() -> {
            m.moveTo(400, 400);
            ((CPointBase) view.objects.get(1)).setPosition(500, 100);
            view.refreshFigure();
        });
        // AM = AB/4 + AC/4 stays so, outside moves refused: (100 + 400/4, 100 + 200/4)
        assertEquals(200, m.pointX, 1e-9);
        assertEquals(150, m.pointY, 1e-9);
    }

    /** Enter before any point is clicked: the barycentre tool asks for two points. */
    @Test
    public void barycentreMadeByEnterBeforeAnyPointIsRefused() throws Exception {
        DocumentView view = newFigure();
        command(new CreateBarycenterAction(frame));
        // No point was chosen, so validate refuses with a dialog and the figure stays empty.
        answer(() -> frame.currentTool.validate(), javax.swing.JDialog.class, d -> d.dispose());
        assertEquals(0, view.objects.size());
    }
}
