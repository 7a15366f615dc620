/*
 * Drives the export actions of the main window end to end and checks what ends up on disk, on the
 * clipboard or at an HTTP endpoint. Each test builds a figure through the window and starts an
 * action. It fills in the dialog the action opens, then picks the target through choose, which
 * waits for the file chooser and approves a base path. The exporters add the extension, so the
 * tests read the base path plus .png, .jpg, .tex or .html. Pixels of written images are probed
 * with dark, and text outputs are compared with the figure's code; one test starts a separate Java
 * process as a receiving server and posts to it.
 */
package taldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Test;

import actions.CopyTikzCodeAction;
import actions.ExportBase64Action;
import actions.ExportHtml5Action;
import actions.ExportJpegAction;
import actions.ExportPngAction;
import actions.ExportPngWithUnitAction;
import actions.ExportTikzAction;
import actions.OpenFileAction;
import app.dialogs.CommentDialog;
import app.dialogs.ExportImageDialog;
import app.dialogs.HtmlExportDialog;
import app.dialogs.TikzExportDialog;
import objets.CLongueur;
import objets.CMathGrafDoc;
import objets.CValeurAssocieeAVariable;
import tasks.DataReader;

public class ExportJobsTest extends WindowTest {

    /** Waits for the file chooser that shows and approves the file. */
    private void choose(File file) throws Exception {
        // The loop polls for about five seconds, 100 rounds of 50 ms, because the chooser opens on
        // the event thread while this method runs on the test thread.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find(((JDialog) w).getContentPane(), JFileChooser.class) != null) {
                    // The chooser is looked up again and driven on the event thread, where Swing
                    // components must be touched.
                    onEdt(() -> {
                        JFileChooser c = find(((JDialog) w).getContentPane(), JFileChooser.class);
                        c.setSelectedFile(file);
                        c.approveSelection();
                    });
                    // Two empty turns on the event thread give the queue time to handle what the
                    // approval queued before the caller checks the result.
                    onEdt(() -> { });
                    onEdt(() -> { });
                    return;
                }
            Thread.sleep(50);
        }
        // Reaching this line means no chooser showed within the polling time, which fails the
        // test.
        throw new AssertionError("no file chooser");
    }

    private static File temp(String name) {
        // The nanoTime stamp keeps names from repeated calls apart, and the suffix tells one
        // test's files from another's.
        File f = new File(System.getProperty("java.io.tmpdir"), "h19-" + System.nanoTime() + name);
        f.deleteOnExit();
        return f;
    }

    /**
     * A pixel counts as dark when its three channels sum below 480, an average under 160: black
     * gives 0 and is dark, white gives 765 and is not.
     */
    private static boolean dark(BufferedImage im, int x, int y) {
        Color c = new Color(im.getRGB(x, y));
        return c.getRed() + c.getGreen() + c.getBlue() < 3 * 160;
    }

    @Test
    public void pngOfTheAskedSizeShowsTheFigureScaled() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 300);
        onEdt(() -> frame.commentTool.activate());
        // The comment is placed at view point (420, 120), right of and above the segment.
        answer(clickAt(view, 420, 120), CommentDialog.class, d -> {
            d.textArea.setText("MMMM");
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        File base = temp("fig");
        // The image must have the asked size of 1600 × 1200, and the pixel probes below assume a
        // factor of two from view to image: (400, 400) is the image of (200, 200), the middle of
        // the segment, while (400, 300) comes from (200, 150), which is off it.
        answer(() -> new ExportPngAction(frame).actionPerformed(null), ExportImageDialog.class, d -> {
            d.widthField.setText("1600");
            d.heightField.setText("1200");
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        choose(base);
        BufferedImage im = ImageIO.read(new File(base.getPath() + ".png"));
        assertEquals(1600, im.getWidth());
        assertEquals(1200, im.getHeight());
        assertTrue(dark(im, 400, 400));
        assertFalse(dark(im, 400, 300));
        // a free text keeps its place in the figure
        boolean text = false;
        // The box 840–900 × 240–270 is the view area 420–450 × 120–135 next to the comment's
        // click, doubled.
        for (int x = 840; x < 900; x++)
            for (int y = 240; y < 270; y++)
                text |= dark(im, x, y);
        assertTrue(text);
    }

    @Test
    public void truePngScaleNeedsAUnitLengthAndFollowsIt() throws Exception {
        DocumentView view = newFigure();
        // Without a unit length the action answers with a message, dismissed here, and opens no
        // export dialog.
        SwingUtilities.invokeLater(() -> new ExportPngWithUnitAction(frame).actionPerformed(null));
        answerOptionPane(0);
        // a unit of 100 pixels that stands for 5.08 cm at 100 dpi: the image is twice the view
        view.objects.pendingLength = new CLongueur(new CValeurAssocieeAVariable(view.objects, 100.0));
        File base = temp("unit");
        answer(() -> new ExportPngWithUnitAction(frame).actionPerformed(null), ExportImageDialog.class, d -> {
            d.unitField.setText("5.08");
            d.resolutionField.setText("100");
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        choose(base);
        BufferedImage im = ImageIO.read(new File(base.getPath() + ".png"));
        assertEquals(2 * view.dimensions.width, im.getWidth());
    }

    @Test
    public void anExistingFileIsReplacedOnlyWhenAskedAndAnUnwritableOneIsReported() throws Exception {
        newFigure();
        File file = temp("old.png");
        // The file starts with the three bytes "old", so a refused replacement can be seen as
        // unchanged content.
        Files.write(file.toPath(), "old".getBytes());
        answer(() -> new ExportPngAction(frame).actionPerformed(null), ExportImageDialog.class,
                d -> SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick()));
        choose(file);
        // Declining the overwrite question must leave the old content in place.
        answerOptionPane(javax.swing.JOptionPane.NO_OPTION);
        assertEquals("old", Files.readString(file.toPath()));
        answer(() -> new ExportPngAction(frame).actionPerformed(null), ExportImageDialog.class,
                d -> SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick()));
        // The parent directory of this path does not exist, so the write fails and the error
        // message that follows is answered.
        choose(new File(file.getPath() + ".missing", "x.png"));
        answerOptionPane(0);
    }

    @Test
    public void jpegIsTwiceTheViewWithItsExtension() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 300);
        File base = temp("fig");
        // The JPEG export opens no options dialog, only the chooser.
        SwingUtilities.invokeLater(() -> new ExportJpegAction(frame).actionPerformed(null));
        choose(base);
        BufferedImage im = ImageIO.read(new File(base.getPath() + ".jpg"));
        assertEquals(2 * view.dimensions.width, im.getWidth());
        assertTrue(dark(im, 400, 400));
    }

    @Test
    public void tikzHoldsADrawPerSegmentAndNeedsASavedFigureForImages() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 300);
        segment(view, 300, 300, 500, 100);
        onEdt(() -> new CopyTikzCodeAction(frame).actionPerformed(null));
        // The code is read back from the system clipboard, where the copy action placed it.
        String code = (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(code.startsWith("\\begin{tikzpicture}"));
        // Splitting on the regex for \draw[color with limit -1 keeps trailing empty parts, so the
        // number of parts minus one is the number of matches: two, one per segment.
        assertEquals(2, code.split("\\\\draw\\[color", -1).length - 1);
        File base = temp("fig");
        answer(() -> new ExportTikzAction(frame).actionPerformed(null), TikzExportDialog.class,
                d -> SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick()));
        choose(base);
        // The file export must write exactly the text that the copy action produced.
        assertEquals(code, Files.readString(new File(base.getPath() + ".tex").toPath()));
        // With a background image, the export of a figure that was never saved is refused with a
        // message.
        view.document.backgroundImage = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeLater(() -> new ExportTikzAction(frame).actionPerformed(null));
        answerOptionPane(0);
        // a figure opened from its file is saved
        File saved = temp("saved.mgj"), copy = temp("copy.mgj");
        SwingUtilities.invokeLater(() -> frame.saveAsAction.actionPerformed(null));
        choose(saved);
        // Opening a copy checks that fileName is set to the path actually opened.
        Files.copy(saved.toPath(), copy.toPath());
        SwingUtilities.invokeLater(() -> new OpenFileAction(frame).actionPerformed(null));
        choose(copy);
        assertEquals(copy.getPath(), frame.getSelectedFrame().document.fileName);
    }

    @Test
    public void htmlPageHoldsTheFigureCode() throws Exception {
        DocumentView view = newFigure();
        segment(view, 100, 100, 300, 300);
        File base = temp("page");
        answer(() -> new ExportHtml5Action(frame).actionPerformed(null), HtmlExportDialog.class, d -> {
            find(d.getContentPane(), app.dialogs.CheckBoxField.class).setSelected(false);
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        choose(base);
        String page = Files.readString(new File(base.getPath() + ".html").toPath());
        // The page must carry the figure code unchanged inside the data-figure attribute, along
        // with the view width.
        assertTrue(page.contains("data-figure=\"" + view.getCodeText() + "\""));
        assertTrue(page.contains("width=" + view.dimensions.width));
    }

    @Test
    public void stubStoresThePostedFigureAndRefusesOtherBodies() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port, which is released again before the
        // server process binds it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File folder = Files.createTempDirectory("h19stub").toFile();
        // The java launcher runs the single source file directly, given the port and the folder
        // where posted figures are stored; error output is merged into standard output.
        Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ExportServer.java",
                "" + port, folder.getPath()).redirectErrorStream(true).start();
        try {
            // This read blocks until the server writes its first byte, taken as the sign that it
            // is listening; merged error output would also release it.
            stub.getInputStream().read();
            frame.exportUrl = "http://localhost:" + port + "/figures";
            DocumentView view = newFigure();
            segment(view, 100, 100, 300, 300);
            SwingUtilities.invokeLater(() -> new ExportBase64Action(frame).actionPerformed(null));
            // The export ends with a message that is dismissed here.
            answerOptionPane(0);
            CMathGrafDoc copy = new CMathGrafDoc(frame);
            // The first stored figure is read back: two points and the segment make three objects.
            copy.read(new DataReader(new FileInputStream(new File(folder, "figure-1.mgj"))));
            assertEquals(3, copy.figure.size());
            HttpURLConnection c = (HttpURLConnection) new URL(frame.exportUrl).openConnection();
            c.setDoOutput(true);
            // A JSON body that is not an exported figure must be answered with status 400.
            c.getOutputStream().write("{\"base64\":\"AAAA\"}".getBytes());
            assertEquals(400, c.getResponseCode());
        } finally {
            // The server process is stopped even when an assertion fails.
            stub.destroy();
        }
    }

    @Test
    public void aSampleOpensInItsOwnWindow() throws Exception {
        // The action runs on the event thread and the call returns only afterwards, so the new
        // window is selected when the asserts run.
        onEdt(() -> new actions.OpenSampleAction(frame, "exempleTriangle").actionPerformed(null));
        assertNotNull(frame.getSelectedFrame());
        assertEquals(4, frame.getSelectedFrame().objects.size());
    }

    /** The text of a pane goes into the page without its paragraph tag. */
    @Test
    public void htmlPageTakesTheTextOfAParagraph() throws Exception {
        newFigure();
        File base = temp("text");
        answer(() -> new ExportHtml5Action(frame).actionPerformed(null), HtmlExportDialog.class, d -> {
            find(d.getContentPane(), app.dialogs.CheckBoxField.class).setSelected(false);
            find(d.getContentPane(), javax.swing.JTextPane.class).setText("<p>Intro</p>");
            SwingUtilities.invokeLater(() -> d.getRootPane().getDefaultButton().doClick());
        });
        choose(base);
        String page = Files.readString(new File(base.getPath() + ".html").toPath());
        assertTrue(page.matches("(?s).*<div>\\s*Intro\\s*</div>.*"));
    }
}
