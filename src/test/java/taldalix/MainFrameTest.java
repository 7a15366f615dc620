package taldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainFrameTest {

    /** The start shows the main window with its menu bar, its menus named from the texts. */
    @Test
    public void mainShowsTheWindowAndItsMenus() throws Exception {
        MainFrame.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> { });
        MainFrame frame = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof MainFrame) frame = (MainFrame) f;
        assertNotNull(frame);
        assertTrue(frame.isVisible());
        assertNotNull(frame.getJMenuBar());
        assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
        assertNotNull(frame.desktop);
        frame.dispose();
    }
}
