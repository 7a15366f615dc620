/*
 * Tests of the view and application commands: background image, figure options, saved preferences,
 * menu levels, the base figure, about and help, and commands run with no figure open. A static
 * block points the preferences file at a fresh temporary file before any window is built, and the
 * file is deleted after each test, so preferences saved by one test do not reach the next.
 * Rendering is checked by painting the drawing panel off-screen and reading pixels.
 */
package taldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import actions.AboutAction;
import actions.AdvancedComplexLevelAction;
import actions.BaseFigureAction;
import actions.ChooseBackgroundImageAction;
import actions.ElementaryLevelAction;
import actions.FigureOptionsAction;
import actions.HelpAction;
import actions.HelpOnlineAction;
import actions.NewFigureAction;
import actions.PreferencesAction;
import actions.RemoveBackgroundImageAction;
import actions.SaveAction;
import actions.ToggleBackgroundImageAction;
import app.dialogs.AboutDialog;
import app.dialogs.BackgroundImageDialog;
import app.dialogs.BaseFigureDialog;
import app.dialogs.FigureOptionsDialog;
import app.dialogs.LevelDialog;
import app.dialogs.PreferencesDialog;
import objets.CMathGrafDoc;
import tasks.DataReader;

public class ViewJobsTest extends WindowTest {

    static {
        // Set in a static initializer, so it is in place before the first MainFrame is built in
        // start; the nano time keeps the name unique per run.
        MainFrame.preferencesFile = new File(System.getProperty("java.io.tmpdir"), "h19-prefs-" + System.nanoTime());
        MainFrame.preferencesFile.deleteOnExit();
    }

    @After
    public void forgetPreferences() {
        MainFrame.preferencesFile.delete();
    }

    /**
     * Paints the panel into an RGB image of the panel's size and returns the pixel with the top
     * byte masked off; (x, y) must lie inside the panel.
     */
    private static int pixel(DocumentView view, int x, int y) {
        BufferedImage im = new BufferedImage(view.panel.getWidth(), view.panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        view.panel.paint(im.getGraphics());
        return im.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void backgroundImageShowsHidesIsKeptAndGoes() throws Exception {
        DocumentView view = newFigure();
        File png = File.createTempFile("h19", ".png");
        png.deleteOnExit();
        BufferedImage red = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = red.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 50, 50);
        ImageIO.write(red, "png", png);
        answer(() -> new ChooseBackgroundImageAction(frame).actionPerformed(null), BackgroundImageDialog.class, d -> {
            d.pathField.setText(png.getPath());
            d.okButton.doClick();
        });
        // (10, 10) lies inside the 50x50 image and shows red, while (100, 100) lies outside it and
        // shows the white background.
        assertEquals(0xff0000, pixel(view, 10, 10));
        assertEquals(0xffffff, pixel(view, 100, 100));
        CMathGrafDoc copy = new CMathGrafDoc(frame);
        // The figure code is Base64; reading it into a new document shows that the image is saved
        // with the figure.
        copy.read(new DataReader(new ByteArrayInputStream(Base64.getDecoder().decode(view.getCodeText()))));
        assertEquals(50, copy.backgroundImage.getWidth());
        onEdt(() -> {
            // Clears the menu item's check, then runs the toggle command; the next pixel check
            // expects the background with the image hidden.
            frame.backgroundImageMenuItem.setSelected(false);
            new ToggleBackgroundImageAction(frame).actionPerformed(null);
        });
        assertEquals(0xffffff, pixel(view, 10, 10));
        // Queued because the confirmation it asks is modal.
        SwingUtilities.invokeLater(() -> new RemoveBackgroundImageAction(frame).actionPerformed(null));
        answerOptionPane(JOptionPane.YES_OPTION);
        assertNull(view.document.backgroundImage);
        // without an image there is nothing to remove
        SwingUtilities.invokeLater(() -> new RemoveBackgroundImageAction(frame).actionPerformed(null));
        answerOptionPane(0);
    }

    @Test
    public void figureOptionsChangeTheAngleUnitAndTheColourUnder() throws Exception {
        DocumentView view = newFigure();
        answer(() -> new FigureOptionsAction(frame).actionPerformed(null), FigureOptionsDialog.class, d -> {
            d.radiansButton.setSelected(true);
            d.startMacroBox.setSelected(true);
            d.background = Color.yellow;
            d.okButton.doClick();
        });
        // Choosing radians leaves the angle unit at 0.
        assertEquals(0, view.objects.angleUnit);
        // The test expects the 0x100 option bit to be set once the macro box was ticked.
        assertEquals(0x100, view.objects.getOptions(0x100));
        assertEquals(0xffff00, pixel(view, 10, 10));
        // The angle unit survives a save and a read back.
        assertEquals(0, readBack(view).angleUnit);
    }

    @Test
    public void preferencesAreKeptForTheNextRunAndABadRatioIsRefused() throws Exception {
        newFigure();
        answer(() -> new PreferencesAction(frame).actionPerformed(null), PreferencesDialog.class, d -> {
            // A ratio of 0 is refused by a modal message, so OK is queued and the message is
            // answered after.
            d.ratioField.setText("0");
            SwingUtilities.invokeLater(d.okButton::doClick);
        });
        answerOptionPane(0);
        // The preferences dialog stays open after the refusal; an empty command just finds it
        // again.
        answer(() -> { }, PreferencesDialog.class, d -> {
            d.ratioField.setText("4");
            d.languageBox.setSelectedItem("fra");
            d.okButton.doClick();
        });
        assertEquals(4, frame.exportRatio, 0);
        MainFrame[] next = new MainFrame[1];
        // A second frame reads the preferences file, showing that the ratio and the language were
        // saved.
        onEdt(() -> next[0] = new MainFrame());
        assertEquals(4, next[0].exportRatio, 0);
        assertEquals("fra", next[0].language);
        onEdt(next[0]::dispose);
    }

    /**
     * Finds the item whose text equals the translation of key, skipping null items; fails naming
     * key when none matches.
     */
    private static javax.swing.JMenuItem entry(javax.swing.JMenu menu, String key) {
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && MainFrame.translate(key).equals(menu.getItem(i).getText()))
                return menu.getItem(i);
        throw new AssertionError(key);
    }

    @Test
    public void theElementaryLevelHidesTheCalculationsUntilTheLastLevel() throws Exception {
        // Taken before the level changes, so the same item is checked on both levels.
        javax.swing.JMenuItem computation = frame.calculationMenu.getItem(0);
        answer(() -> new ElementaryLevelAction(frame).actionPerformed(null), LevelDialog.class,
                d -> d.okButton.doClick());
        assertEquals(0, frame.level);
        assertFalse(computation.isVisible());
        assertTrue(frame.fileMenu.getItem(0).isVisible());
        // entries that no command class offers are told apart too
        assertTrue(entry(frame.editMenu, "menuMasquer").isVisible());
        assertFalse(entry(frame.calculationMenu, "menuCreerSuiteRecurrenteReelle").isVisible());
        answer(() -> new AdvancedComplexLevelAction(frame).actionPerformed(null), LevelDialog.class,
                d -> d.okButton.doClick());
        assertTrue(computation.isVisible());
    }

    @Test
    public void newFiguresStartFromTheBaseFigure() throws Exception {
        DocumentView view = newFigure();
        // Two clicks make two points and a segment: three objects.
        segment(view, 100, 100, 300, 300);
        File file = File.createTempFile("h19base", ".mgj");
        file.deleteOnExit();
        onEdt(() -> {
            view.filePath = file.getAbsolutePath();
            // Saving to the set path writes the figure that then becomes the base figure.
            new SaveAction(frame).saveFigure();
        });
        answer(() -> new BaseFigureAction(frame).actionPerformed(null), BaseFigureDialog.class, d -> {
            d.fileButton.setSelected(true);
            d.pathField.setText(file.getPath());
            d.okButton.doClick();
        });
        onEdt(() -> new NewFigureAction(frame).actionPerformed(null));
        // A new figure starts with the three objects of the saved base figure.
        assertEquals(3, frame.getSelectedFrame().objects.size());
    }

    @Test
    public void aboutShowsAndHelpDoesNothingWithoutABrowser() throws Exception {
        answer(() -> new AboutAction(frame).actionPerformed(null), AboutDialog.class, AboutDialog::dispose);
        assertNotNull(frame.getClassDirectory());
        // The help commands run only where no desktop browser can be reached, so the test checks
        // just that they complete without throwing.
        if (!java.awt.Desktop.isDesktopSupported()) {
            onEdt(() -> new HelpAction(frame).actionPerformed(null));
            onEdt(() -> new HelpOnlineAction(frame).actionPerformed(null));
        }
    }

    @Test
    public void backgroundImageCommandsWithoutAFigureOnlyWarn() throws Exception {
        // The FutureTask lets get wait for the command to end after its warning is answered, and
        // rethrows anything it threw on the event thread.
        java.util.concurrent.FutureTask<Void> remove = new java.util.concurrent.FutureTask<>(
                () -> new RemoveBackgroundImageAction(frame).actionPerformed(null), null);
        SwingUtilities.invokeLater(remove);
        answerOptionPane(0);
        remove.get();
        // The toggle is run with no figure open and must simply complete.
        onEdt(() -> new ToggleBackgroundImageAction(frame).actionPerformed(null));
    }
}
