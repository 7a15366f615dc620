/*
 * Exercises the figure-level commands of the main window: creating, saving and reopening, copying
 * as code, undo and redo, zoom, window choice and printing, plus the guards on quit and save.
 * Figures are built through simulated clicks, and a view's object list is read by index in
 * creation order, so a segment made by two clicks on empty space sits at index 2 after its two
 * points. Dialogs are answered by handlers, and file choosers are driven directly by selecting a
 * file and then approving or cancelling.
 */
package taldalix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import actions.*;
import app.dialogs.CodeInputDialog;
import app.dialogs.HtmlCodeDialog;
import dialogs.WindowChoiceDialog;
import objets.CPointBase;
import objets.CSegment;

public class FigureJobsTest extends WindowTest {

    @Test
    public void newFigureOpensAWindowListedInTheWindowMenu() throws Exception {
        DocumentView view = newFigure();
        assertNotNull(view);
        assertEquals(1, frame.frameCount());
        assertEquals(0, view.objects.size());
        // The window menu must hold an entry for the new figure, found by its type among the menu
        // components.
        boolean listed = false;
        for (int i = 0; i < frame.windowMenu.getMenuComponentCount(); i++)
            listed |= frame.windowMenu.getMenuComponent(i) instanceof FigureFrameEntry;
        assertTrue(listed);
    }

    @Test
    public void segmentThroughTwoClicksMakesTwoPointsAndTheSegment() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        // The list holds the two points at indices 0 and 1, then the segment.
        assertEquals(3, view.objects.size());
        CSegment s = (CSegment) view.objects.get(2);
        assertEquals(100, s.startPoint.pointX, 1e-9);
        assertEquals(200, s.endPoint.pointY, 1e-9);
        // A second segment from the same point picks it instead of making a new one.
        segment(view, 102, 101, 300, 50);
        // Only one new point and the segment are added, 3 + 2 = 5, because (102, 101) is close
        // enough to (100, 100) to pick the existing point.
        assertEquals(5, view.objects.size());
        assertSame(s.startPoint, ((CSegment) view.objects.get(4)).startPoint);
    }

    @Test
    public void savedFigureOpensAgainWithTheSameObjects() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        File file = File.createTempFile("figure", ".mgj");
        file.deleteOnExit();
        onEdt(() -> {
            // With the path set, the save writes straight to the temp file, and closing the view
            // makes the reopen below read from disk.
            view.filePath = file.getAbsolutePath();
            assertTrue(new SaveAction(frame).saveFigure());
            assertFalse(view.document.modified);
            frame.closeFrame(view);
        });
        // A non-empty file shows that the save wrote something before the figure is reopened.
        assertTrue(Files.size(file.toPath()) > 0);
        answer(() -> new OpenFileAction(frame).actionPerformed(null), JDialog.class, d -> {
            JFileChooser chooser = find(d.getContentPane(), JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        DocumentView opened = frame.getSelectedFrame();
        assertNotSame(view, opened);
        assertEquals(3, opened.objects.size());
        CSegment s = (CSegment) opened.objects.get(2);
        // Reading rebuilds references, so the segment's start is the very object at index 0.
        assertSame(opened.objects.get(0), s.startPoint);
        assertEquals(300, s.endPoint.pointX, 1e-9);
        assertTrue(s.exists);
    }

    @Test
    public void copiedCodeMakesTheSameFigureInANewWindow() throws Exception {
        DocumentView view = newFigure();
        segment(view, 50, 60, 250, 160);
        onEdt(() -> new CopyCodeAction(frame).actionPerformed(null));
        String code = (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
                .getData(java.awt.datatransfer.DataFlavor.stringFlavor);
        // The clipboard text must be the view's code itself.
        assertEquals(view.getCodeText(), code);
        answer(() -> new NewFigureFromCodeAction(frame).actionPerformed(null), CodeInputDialog.class, d -> {
            d.codeArea.setText(code);
            d.getRootPane().getDefaultButton().doClick();
        });
        DocumentView copy = frame.getSelectedFrame();
        assertNotSame(view, copy);
        // The code opens a second window while the first stays open.
        assertEquals(2, frame.frameCount());
        assertEquals(3, copy.objects.size());
        // The end point's y of 160 from the original clicks survives the round trip through code.
        assertEquals(160, ((CSegment) copy.objects.get(2)).endPoint.pointY, 1e-9);
    }

    @Test
    public void htmlCodeHoldsTheFigureCode() throws Exception {
        DocumentView view = newFigure();
        segment(view, 50, 60, 250, 160);
        String[] shown = new String[1];
        answer(() -> new ShowHtmlCodeAction(frame).actionPerformed(null), HtmlCodeDialog.class, d -> {
            shown[0] = d.codeArea.getText();
            d.dispose();
        });
        // The HTML shown is a div that wraps the figure code.
        assertTrue(shown[0].contains(view.getCodeText()));
        assertTrue(shown[0].startsWith("<div"));
    }

    @Test
    public void undoAndRedoTheLastSegment() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        // Each undo removes the last created object: first the segment, then its second point.
        onEdt(() -> new UndoAction(frame).actionPerformed(null));
        assertEquals(2, view.objects.size());
        onEdt(() -> new UndoAction(frame).actionPerformed(null));
        assertEquals(1, view.objects.size());
        // Two redos restore both, giving three objects again with the segment last.
        onEdt(() -> new RedoAction(frame).actionPerformed(null));
        onEdt(() -> new RedoAction(frame).actionPerformed(null));
        assertEquals(3, view.objects.size());
        assertTrue(view.objects.get(2) instanceof CSegment);
    }

    @Test
    public void zoomInAndOutAboutTheMiddleOfTheView() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        // Zoom in scales by 1.2 about the view centre, so a point 300 px left of the centre moves
        // to 360 px left; zooming out maps it back within rounding.
        double cx = view.dimensions.width / 2, cy = view.dimensions.height / 2;
        onEdt(() -> new ZoomInAction(frame).actionPerformed(null));
        CPointBase a = (CPointBase) view.objects.get(0);
        assertEquals(cx + 1.2 * (100 - cx), a.pointX, 1e-9);
        assertEquals(cy + 1.2 * (100 - cy), a.pointY, 1e-9);
        onEdt(() -> new ZoomOutAction(frame).actionPerformed(null));
        assertEquals(100, a.pointX, 1e-6);
    }

    @Test
    public void windowChoiceBringsTheChosenWindowToTheFront() throws Exception {
        DocumentView first = newFigure();
        DocumentView second = newFigure();
        assertSame(second, frame.getSelectedFrame());
        answer(() -> new ShowWindowChoiceAction(frame).actionPerformed(null), WindowChoiceDialog.class, d -> {
            // The entry is picked by looking up the first window's title in the dialog's title
            // list.
            d.list.setSelectedIndex(d.titles.indexOf(first.getTitle()));
            d.getRootPane().getDefaultButton().doClick();
        });
        assertSame(first, frame.getSelectedFrame());
    }

    @Test
    public void printingDrawsTheFigureOnOnePage() throws Exception {
        DocumentView view = newFigure();
        segment(view, 10, 10, 110, 10);
        PrintAction print = new PrintAction(frame);
        java.awt.print.PageFormat format = new java.awt.print.PageFormat();
        java.awt.print.Paper paper = new java.awt.print.Paper();
        // The paper is 2000 × 2000 with a printable area that starts at (50, 50).
        paper.setSize(2000, 2000);
        paper.setImageableArea(50, 50, 1900, 1900);
        format.setPaper(paper);
        // An ARGB image starts fully transparent, so any non-zero alpha marks a pixel the printout
        // drew.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(2000, 2000,
                java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        assertEquals(1, print.getNumberOfPages());
        // The figure fits on page 0, and asking for page 1 must report that the page does not
        // exist.
        assertEquals(java.awt.print.Printable.PAGE_EXISTS, print.getPrintable(0).print(g, format, 0));
        assertEquals(java.awt.print.Printable.NO_SUCH_PAGE, print.getPrintable(0).print(g, format, 1));
        // (60, 10) is the middle of the segment from (10, 10) to (110, 10); offsetting by the
        // printable origin and looking one pixel above and below assumes the figure is drawn
        // unscaled from that origin.
        int x = (int) format.getImageableX() + 60, y = (int) format.getImageableY() + 10;
        boolean drawn = false;
        for (int dy = -1; dy <= 1; dy++)
            drawn |= (image.getRGB(x, y + dy) >>> 24) != 0;
        assertTrue(drawn);
    }

    @Test
    public void quitAsksBeforeAModifiedFigureIsLost() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        // The new segment marks the document modified, which is what makes quit ask.
        assertTrue(view.document.modified);
        answer(() -> new QuitAction(frame).actionPerformed(null), JDialog.class, d -> {
            JOptionPane pane = find(d.getContentPane(), JOptionPane.class);
            // Answering No and closing the question must cancel the quit, so the window, the view
            // and the frame count all stay.
            pane.setValue(JOptionPane.NO_OPTION);
            d.dispose();
        });
        assertTrue(frame.isDisplayable());
        assertFalse(view.isClosed());
        assertEquals(1, frame.frameCount());
    }

    @Test
    public void saveThatNeedsANewNameWritesNothingWhenTheNameIsNotGiven() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 200);
        File file = File.createTempFile("figure", ".mgj");
        file.deleteOnExit();
        view.filePath = file.getAbsolutePath();
        // needsSaveAs forces the save to ask for a new name even though a path is set.
        view.document.needsSaveAs = true;
        SwingUtilities.invokeLater(() -> new SaveAction(frame).actionPerformed(null));
        // A first message is dismissed, then the chooser that follows is cancelled.
        answerOptionPane(0);
        answer(() -> { }, JDialog.class, d -> find(d.getContentPane(), JFileChooser.class).cancelSelection());
        // createTempFile made the file empty, so a length of 0 shows nothing was written, and the
        // figure stays modified.
        assertEquals(0, file.length());
        assertTrue(view.document.modified);
    }
}
