/*
 * Exercises the objects that show text or pictures and the links between objects. These are
 * comments (free or tied to a point), LaTeX text, displayed values, line equations, images, and
 * points tied to circles, disks or polylines, plus the information and protocol dialogs. Each test
 * runs a tool action through command, clicks in the view, answers the dialog the click opens
 * through answer, then checks fields of objects taken by index from view.objects. Many tests
 * repeat the checks on readBack(view), so the figure read back must match the live one. Points are
 * moved through movePoint, which refreshes the figure before the asserts.
 */
package taldalix;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import actions.*;
import app.dialogs.CommentDialog;
import app.dialogs.DisplayedValueDialog;
import app.dialogs.ListableElementList;
import app.dialogs.InfoDialog;
import app.dialogs.InfoHtmlDialog;
import app.dialogs.LatexTextDialog;
import app.dialogs.ProtocolDialog;
import dialogs.ImageDialog;
import objets.*;

/** Texts, images, links and information on the objects. */
public class TextJobsTest extends WindowTest {

    private void command(ToolAction c) throws Exception {
        onEdt(() -> c.actionPerformed(null));
    }

    /**
     * The object at index must be a CPointBase, or the cast throws ClassCastException.
     */
    private void movePoint(DocumentView view, int index, double x, double y) throws Exception {
        onEdt(() -> {
            ((CPointBase) view.objects.get(index)).setPosition(x, y);
            view.refreshFigure();
        });
    }

    /** Clicks at (x, y) and answers the comment dialog that opens with the text (OK pressed later when refused). */
    private CommentDialog comment(DocumentView view, int x, int y, String text) throws Exception {
        // A one-element array carries the dialog out of the lambda, where a plain local would have
        // to be effectively final.
        CommentDialog[] shown = new CommentDialog[1];
        answer(clickAt(view, x, y), CommentDialog.class, d -> {
            d.textArea.setText(text);
            // OK is queued with invokeLater instead of clicked here, so the handler returns first.
            // A warning raised by a refusal can then be answered afterwards by the caller through
            // answerOptionPane.
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
            shown[0] = d;
        });
        // An empty task through onEdt follows the queued click, so the click has had its turn
        // before the dialog is returned.
        onEdt(() -> { });
        return shown[0];
    }

    @Test
    public void freeTextAndTextLinkedToAPoint() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new LinkCommentToPointAction(frame));
        // Clicking B at (300, 100) ties the text to the segment's end at index 1; the text takes
        // index 3, after the two points and the segment.
        comment(view, 300, 100, "B moves");
        CCommentaire linked = (CCommentaire) view.objects.get(3);
        assertSame(view.objects.get(1), linked.linkedPoint);
        movePoint(view, 1, 300, 200);
        assertEquals(300 + linked.labelOffsetX, linked.anchorX, 1e-9);
        assertEquals(200 + linked.labelOffsetY, linked.anchorY, 1e-9);
        // the free text stays where it was put; an empty one is refused
        onEdt(() -> frame.commentTool.activate());
        comment(view, 400, 400, "free");
        assertEquals(400, ((CCommentaire) view.objects.get(4)).anchorX, 1e-9);
        // Two spaces count as empty: OK raises a warning, answered by answerOptionPane, and the
        // dialog stays open and unconfirmed until disposed, so only five objects remain.
        CommentDialog refused = comment(view, 500, 400, "  ");
        answerOptionPane(JOptionPane.OK_OPTION);
        assertTrue(refused.isShowing() && !refused.isConfirmed());
        onEdt(refused::dispose);
        assertEquals(5, view.objects.size());
        CListeObjets back = readBack(view);
        assertEquals("B moves", ((CCommentaire) back.get(3)).text);
        assertSame(back.get(1), ((CCommentaire) back.get(3)).linkedPoint);
    }

    @Test
    public void latexTextIsShownAsItsSource() throws Exception {
        DocumentView view = newFigure();
        command(new CreateLatexAction(frame));
        answer(clickAt(view, 200, 200), LatexTextDialog.class, d -> {
            d.textArea.setText("\\frac{1}{2}");
            d.getRootPane().getDefaultButton().doClick();
        });
        CLatex latex = (CLatex) view.objects.get(0);
        assertEquals("\\frac{1}{2}", latex.text);
        // the capture tool moves it
        command(new CaptureAction(frame));
        onEdt(() -> view.panel.paintImmediately(view.panel.getBounds()));
        // The drag starts at (205, 205), five pixels inside the anchor (200, 200), and moves by
        // (50, 100), so the anchor ends at (250, 300).
        drag(view, 205, 205, 255, 305);
        assertEquals(250, latex.anchorX, 1e-9);
        assertEquals(300, latex.anchorY, 1e-9);
        assertEquals("\\frac{1}{2}", ((CLatex) readBack(view).get(0)).text);
    }

    @Test
    public void displayedValueFollowsThePointItDependsOn() throws Exception {
        DocumentView view = newFigure();
        command(new MeasureLengthAction(frame));
        // The two clicks make points at indexes 0 and 1 and the length at index 2; from (100, 100)
        // to (400, 500) it is √(300² + 400²) = 500.
        click(view, 100, 100);
        click(view, 400, 500);
        command(new LinkedValueDisplayAction(frame));
        answer(clickAt(view, 100, 100), DisplayedValueDialog.class, d -> {
            d.list.setSelectedIndex(0);
            d.getRootPane().getDefaultButton().doClick();
        });
        CValeurAffichee shown = (CValeurAffichee) view.objects.get(3);
        String name = view.objects.get(2).getName();
        assertEquals(name + " = 500", shown.text);
        // With the second point at (100, 300), the distance is a vertical 200, which the displayed
        // text follows.
        movePoint(view, 1, 100, 300);
        assertEquals(name + " = 200", shown.text);
        assertEquals(name + " = 200", ((CCommentaire) readBack(view).get(3)).text);
    }

    @Test
    public void equationOfALineFreeAndLinked() throws Exception {
        DocumentView view = newFigure();
        // The three clicks give the origin (100, 300), the first axis's unit point (150, 300) and
        // the second's (100, 250), so one unit is 50 pixels and y grows upwards.
        command(new CreateAxesAction(frame));
        click(view, 100, 300);
        click(view, 150, 300);
        click(view, 100, 250);
        // the line through (0, 0) and (1, 2)
        segment(view, 100, 300, 150, 200);
        command(new LineEquationAction(frame));
        // (125, 250) is the middle of the segment, which picks its line.
        click(view, 125, 250);
        CEquationDroite free = (CEquationDroite) view.objects.get(6);
        assertEquals("y = 2x", free.text);
        assertNull(free.linkedPoint);
        command(new PointLineEquationAction(frame));
        click(view, 125, 250);
        // The second click picks the segment's end at (150, 200), index 4, as the point the linked
        // equation hangs on.
        click(view, 150, 200);
        CEquationDroite linked = (CEquationDroite) view.objects.get(7);
        assertSame(view.objects.get(4), linked.linkedPoint);
        // through (0, 0) and (1, 1) after the move
        movePoint(view, 4, 150, 250);
        assertEquals("y = x", linked.text);
        movePoint(view, 4, 100, 200);
        assertEquals("x = 0", free.text);
        assertEquals("x = 0", ((CCommentaire) readBack(view).get(6)).text);
    }

    @Test
    public void imageLinkedToAPointAndAFileThatIsNoImage() throws Exception {
        // The second file has a .png name but holds plain text, so the image dialog refuses it.
        // answerOptionPane dismisses the warning, and the same dialog stays showing for the second
        // try with the real picture.
        File png = File.createTempFile("picture", ".png"), text = File.createTempFile("text", ".png");
        png.deleteOnExit();
        text.deleteOnExit();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        Files.writeString(text.toPath(), "no picture");
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new CreateLinkedImageAction(frame));
        ImageDialog[] shown = new ImageDialog[1];
        answer(clickAt(view, 100, 100), ImageDialog.class, d -> {
            d.fileField.setText(text.getPath());
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
            shown[0] = d;
        });
        answerOptionPane(JOptionPane.OK_OPTION);
        assertTrue(shown[0].isShowing());
        onEdt(() -> {
            shown[0].fileField.setText(png.getPath());
            shown[0].getRootPane().getDefaultButton().doClick();
        });
        onEdt(() -> { });
        CImage image = (CImage) view.objects.get(3);
        assertSame(view.objects.get(0), image.linkedPoint);
        onEdt(() -> view.panel.paintImmediately(view.panel.getBounds()));
        // (anchorX + 29, anchorY + 19) is the last pixel of the 30 × 20 picture, inside it, so its
        // distance is 0.
        assertEquals(0, image.distanceTo(image.anchorX + 29, image.anchorY + 19, true), 0);
        assertArrayEquals(Files.readAllBytes(png.toPath()), ((CImage) readBack(view).get(3)).data);
    }

    @Test
    public void pointLinkedToACircleThenFreed() throws Exception {
        DocumentView view = newFigure();
        segment(view, 300, 100, 400, 100);
        command(new CreateCircleOAAction(frame));
        click(view, 200, 200);
        // The circle has centre (200, 200) and passes through (300, 200), radius 100, so (200,
        // 300) lies on it.
        click(view, 300, 200);
        // a point cannot go on a circle built on it
        command(new CreatePointObjectLinkAction(frame));
        click(view, 300, 200);
        click(view, 200, 300);
        assertEquals(MainFrame.translate("liaisonImpossible"), view.statusBar.getText());
        assertTrue(view.objects.get(4) instanceof CPointBase);
        command(new CreatePointObjectLinkAction(frame));
        click(view, 300, 100);
        click(view, 200, 300);
        // the point goes after the circle, with the segment built on it
        CPointLie linked = (CPointLie) view.objects.get(4);
        assertSame(view.objects.get(3), linked.support);
        assertSame(linked, ((CSegment) view.objects.get(5)).startPoint);
        // The free point (300, 100) goes onto the circle in its direction from the centre. (100,
        // −100) scaled to length 100 gives (200 + 100/√2, 200 − 100/√2), about (270.7, 129.3).
        assertEquals(200 + 100 / Math.sqrt(2), linked.pointX, 1e-6);
        command(new RemovePointObjectLinkAction(frame));
        // The freeing click aims at the point's new place, rounded to whole pixels.
        click(view, (int) Math.round(linked.pointX), (int) Math.round(linked.pointY));
        assertTrue(view.objects.get(4) instanceof CPointBase);
        assertSame(view.objects.get(4), ((CSegment) view.objects.get(5)).startPoint);
    }

    @Test
    public void textLinkedToAPointThenFreed() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        onEdt(() -> frame.commentTool.activate());
        comment(view, 400, 400, "text");
        CCommentaire text = (CCommentaire) view.objects.get(3);
        onEdt(() -> view.panel.paintImmediately(view.panel.getBounds()));
        command(new ShowPointTextLinkAction(frame));
        // (410, 405) lies just inside the text placed at (400, 400).
        click(view, 410, 405);
        click(view, 300, 100);
        assertSame(view.objects.get(1), text.linkedPoint);
        // a linked text is refused where a free one is asked for
        command(new ShowPointTextLinkAction(frame));
        click(view, 410, 405);
        assertEquals(MainFrame.translate("texteDejaLie"), view.statusBar.getText());
        movePoint(view, 1, 300, 200);
        // While tied, the text moves with the point by (0, 100), from (400, 400) to (400, 500).
        // Once freed by the click at (410, 505), it stays at 500 when the point goes back.
        assertEquals(400, text.anchorX, 1e-9);
        assertEquals(500, text.anchorY, 1e-9);
        onEdt(() -> view.panel.paintImmediately(view.panel.getBounds()));
        command(new RemovePointTextLinkAction(frame));
        click(view, 410, 505);
        assertNull(text.linkedPoint);
        movePoint(view, 1, 300, 100);
        assertEquals(500, text.anchorY, 1e-9);
    }

    @Test
    public void pointInsideACircleGoesInsideAnother() throws Exception {
        DocumentView view = newFigure();
        command(new CreateCircleOAAction(frame));
        click(view, 200, 200);
        click(view, 300, 200);
        CCercle first = (CCercle) view.objects.get(2);
        // m is tied to the first circle (centre (200, 200), radius 100) and put at (250, 200),
        // half the radius right of the centre.
        CPointInterieurCercle m = new CPointInterieurCercle(view.objects, java.awt.Color.black, 13, 2, first);
        onEdt(() -> {
            view.objects.addObject(m);
            m.moveTo(250, 200);
        });
        command(new CreateCircleOAAction(frame));
        click(view, 500, 200);
        click(view, 550, 200);
        CElementBase second = view.objects.get(6);
        command(new ModifyPointInsideCircleLinkAction(frame));
        click(view, 250, 200);
        // Moved to the second circle (centre (500, 200), radius 50), m keeps half the radius right
        // of the centre: 500 + 0.5 × 50 = 525. It leaves index 3 and goes after that circle, which
        // shifts down to 5, so m ends at 6.
        click(view, 550, 200);
        // at the same place relative to the second circle, and after it in the list
        assertSame(second, m.circle);
        assertEquals(525, m.pointX, 1e-9);
        assertEquals(6, view.objects.indexOfElement(m));
    }

    @Test
    public void informationOnAnObjectAndOnTheFigure() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        command(new HtmlInfoAction(frame));
        click(view, 400, 400);
        assertTrue(view.statusBar.getText().equals(MainFrame.translate("infoHTML1")));
        String[] page = new String[1];
        // Clicking the segment at (200, 100) opens the HTML page, whose text must name the
        // segment's first end point, index 0.
        answer(clickAt(view, 200, 100), InfoHtmlDialog.class, d -> {
            page[0] = d.pane.getText();
            d.dispose();
        });
        assertTrue(page[0].contains(view.objects.get(0).getName()));
        command(new CreateMidpointAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        String[] rows = new String[4];
        // rows has room for four entries: the two points, the segment and the midpoint built by
        // the last two clicks.
        answer(() -> frame.showInfoTool.activate(), InfoDialog.class, d -> {
            for (int i = 0; i < d.list.getModel().getSize(); i++)
                rows[i] = d.list.getModel().getElementAt(i);
            d.dispose();
        });
        // each row says what the object is: A, B, [AB] and its midpoint
        String[] kinds = {"chinfo1", "chinfo1", "designationSegment", "chinfoMilieu"};
        for (int i = 0; i < 4; i++)
            assertTrue(rows[i], rows[i].contains(MainFrame.translate(kinds[i])));
    }

    @Test
    public void protocolStepsThroughTheFigureAndDeletesFromIt() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 100);
        segment(view, 300, 100, 300, 300);
        int[] seen = new int[4];
        // The two segments share (300, 100), so the figure holds three points and two segments:
        // the five rows seen first. currentNumber starts at 4 and follows the selection to 2.
        answer(() -> frame.placementTool.activate(), ProtocolDialog.class, d -> {
            ListableElementList list = find(d.getContentPane(), ListableElementList.class);
            seen[0] = list.visibleElements.size();
            seen[1] = frame.settings.currentNumber;
            list.setSelectedIndex(2);
            seen[2] = frame.settings.currentNumber;
            // the first object is not deleted; the last one is
            list.setSelectedIndex(4);
            // Delete on the selected last row removes that object, leaving four. OK then closes
            // the dialog, and the capture tool comes back.
            list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE,
                    KeyEvent.CHAR_UNDEFINED));
            seen[3] = view.objects.size();
            d.getRootPane().getDefaultButton().doClick();
        });
        assertArrayEquals(new int[] {5, 4, 2, 4}, seen);
        assertSame(frame.captureTool, frame.currentTool);
        assertEquals("Number", MainFrame.translate("N\u00B0html"));
    }

    /** A free point linked to a polyline goes on it where it stood nearest; the figure reads back. */
    @Test
    public void pointLinkedToAPolyline() throws Exception {
        DocumentView view = newFigure();
        command(new CreatePolylineAction(frame));
        click(view, 100, 100);
        click(view, 300, 100);
        click(view, 300, 300);
        // The repeated click at (300, 300) ends the polyline, which sits at index 3; the free
        // point placed next at (200, 50) follows it.
        click(view, 300, 300);
        command(new PlaceFreePointAction(frame));
        click(view, 200, 50);
        command(new CreatePointObjectLinkAction(frame));
        click(view, 200, 50);
        click(view, 300, 200);
        CPointLieLigne linked = (CPointLieLigne) view.objects.get(4);
        // The nearest place on the polyline to (200, 50) is (200, 100) on its first side, 50 away,
        // although the link click hit the second side at (300, 200).
        assertEquals(200, linked.pointX, 1e-6);
        assertEquals(100, linked.pointY, 1e-6);
        CListeObjets back = readBack(view);
        assertSame(back.get(3), ((CPointLieLigne) back.get(4)).getLiaison());
    }
}
