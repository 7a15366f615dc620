/*
 * Checks the application's start and its message texts. One test runs main, waits for the event
 * queue, finds the MainFrame among the open frames, checks its visibility, menu bar, first menu
 * and desktop, then disposes it. The other reads every Java file under src/main/java and looks up
 * each key it passes to translate or getString in the messages bundle. It also checks the type
 * keys that are named from a bit number.
 */
package taldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainFrameTest {

    /** The start shows the main window with its menu bar, its menus named from the texts. */
    @Test
    public void mainShowsTheWindowAndItsMenus() throws Exception {
        MainFrame.main(new String[0]);
        // An empty task passed to invokeAndWait runs only after every event already queued, so
        // anything main queued on the event thread has run before the frame search.
        SwingUtilities.invokeAndWait(() -> { });
        MainFrame frame = null;
        // If several MainFrame instances are open, the last one returned by getFrames is kept.
        for (Frame f : Frame.getFrames())
            if (f instanceof MainFrame) frame = (MainFrame) f;
        assertNotNull(frame);
        assertTrue(frame.isVisible());
        assertNotNull(frame.getJMenuBar());
        assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
        assertNotNull(frame.desktop);
        frame.dispose();
    }

    /** Each key that a built file passes to translate or getString has its text; a key ending in "+" starts some. */
    @Test
    public void everyKeyOfTheBuiltFilesHasItsText() throws Exception {
        ResourceBundle texts = ResourceBundle.getBundle("taldalix.messages");
        // Group 1 is the literal key and group 2 is "+" when a concatenation follows it.
        // translate("open") is checked exactly, while getString("type" + bit) only needs some key
        // starting with "type"; keys held in variables are not matched.
        Pattern key = Pattern.compile("(?:translate|getString)\\(\\s*\"([^\"]+)\"\\s*(\\+?)");
        List<String> missing = new ArrayList<>();
        // The relative path makes the test depend on being run from the project directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = key.matcher(new String(Files.readAllBytes(f)));
                while (m.find())
                    if (m.group(2).isEmpty() ? !texts.containsKey(m.group(1))
                            : texts.keySet().stream().noneMatch(k -> k.startsWith(m.group(1))))
                        missing.add(m.group(1) + " (" + f.getFileName() + ")");
            }
        }
        for (int bit = 0; bit < 39; bit++) // the point-choice dialog names each type bit
            if (!texts.containsKey("type" + bit))
                missing.add("type" + bit);
        // Comparing with an empty list makes a failure print every missing key together with its
        // file name.
        assertEquals(new ArrayList<String>(), missing);
    }
}
