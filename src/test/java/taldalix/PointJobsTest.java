package taldalix;

import static org.junit.Assert.*;

import org.junit.Test;

import actions.*;
import objets.*;

public class PointJobsTest extends WindowTest {

    private void command(Command c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    @Test
    public void freePointsWhereTheUserClicks() throws Exception {
        DocumentView view = newFigure();
        command(new CreateFreePointAction2(frame));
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
        DocumentView view = newFigure();
        segment(view, 100, 300, 400, 300);
        command(new CreateFreePointAction2(frame));
        click(view, 200, 100);
        command(new CreateOrthogonalProjectionAction(frame));
        click(view, 200, 100);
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
        assertEquals(0.25, onSegment.alpha, 1e-9);
        assertEquals(100, onSegment.pointY, 1e-9);
        onEdt(() -> {
            CPointAncetre c = frame.createPoint(200, 300, false);
            CPolygone triangle = new CPolygone(view.objects, java.awt.Color.black, util.DefaultStyle.NORMAL);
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
        assertEquals(225, onSegment.pointY, 1e-9);
        assertEquals(200, onPoint.pointY, 1e-9);
    }

    /** Two vectors u = AB, v = AC, and the base point D. */
    private DocumentView withVectors() throws Exception {
        DocumentView view = newFigure();
        command(new CreateVectorAction(frame));
        click(view, 100, 100);
        click(view, 200, 100);
        click(view, 100, 100);
        click(view, 100, 150);
        command(new CreateFreePointAction2(frame));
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
        assertEquals(500, m.pointX, 1e-9);
        assertEquals(450, m.pointY, 1e-9);
    }

    @Test
    public void pointByVectorTimesANumberTypedAsAFormula() throws Exception {
        DocumentView view = withVectors();
        command(new CreatePointByVectorProductAction(frame));
        click(view, 400, 400);
        answer(clickAt(view, 150, 100), app.dialogs.PointTool.class, d -> {
            d.fields[0].setText("1/0+");
            d.getRootPane().getDefaultButton().doClick();
            assertTrue(d.isShowing());
            d.fields[0].setText("-3/2");
            d.getRootPane().getDefaultButton().doClick();
        });
        CPointParMultVect m = (CPointParMultVect) view.objects.get(6);
        assertEquals(250, m.pointX, 1e-9);
        assertEquals(400, m.pointY, 1e-9);
    }
}
