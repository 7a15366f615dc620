package taldalix;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import actions.CreateCircleOAAction;
import actions.CreateLockedPointAction;
import actions.CreateSegmentAction;
import actions.NewFigureAction;

/**
 * Opens the main window for each test, and drives it as a user would: commands, clicks and
 * answers to the dialogs they open.
 */
public abstract class WindowTest {

    protected MainFrame frame;

    protected void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    @Before
    public void start() throws Exception {
        onEdt(() -> {
            frame = new MainFrame();
            frame.setVisible(true);
        });
    }

    @After
    public void stop() throws Exception {
        onEdt(() -> frame.dispose());
    }

    /**
     * Runs the command later on the event thread, waits for the modal dialog it opens and
     * answers it.
     */
    protected <T extends Window> void answer(Runnable command, Class<T> type, Consumer<T> answer) throws Exception {
        SwingUtilities.invokeLater(command);
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) {
                    onEdt(() -> answer.accept(type.cast(w)));
                    onEdt(() -> { });
                    return;
                }
            Thread.sleep(50);
        }
        fail("no " + type.getSimpleName() + " showed");
    }

    /** Waits for the message or question dialog that shows and answers it with the value. */
    protected void answerOptionPane(Object value) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof javax.swing.JDialog && w.isShowing()
                        && find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class) != null) {
                    onEdt(() -> {
                        find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class).setValue(value);
                        w.dispose();
                    });
                    onEdt(() -> { });
                    return;
                }
            Thread.sleep(50);
        }
        fail("no question showed");
    }

    protected static <C> C find(Container root, Class<C> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                return type.cast(c);
            if (c instanceof Container) {
                C found = find((Container) c, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The objects of the figure as its figure code reads them back. */
    protected objets.CListeObjets readBack(DocumentView view) throws Exception {
        objets.CMathGrafDoc copy = new objets.CMathGrafDoc(frame);
        copy.read(new tasks.DataReader(new java.io.ByteArrayInputStream(
                java.util.Base64.getDecoder().decode(view.getCodeText()))));
        copy.figure.updatePositions(true, copy.figure.context);
        return copy.figure;
    }

    protected DocumentView newFigure() throws Exception {
        onEdt(() -> new NewFigureAction(frame).actionPerformed(null));
        return frame.getSelectedFrame();
    }

    /** The mouse moves to (x, y) in the figure and clicks there: to run on the event thread. */
    protected static Runnable clickAt(DocumentView view, int x, int y) {
        return () -> {
            DrawingPanel p = view.panel;
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
                    false, MouseEvent.BUTTON1));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        };
    }

    protected void click(DocumentView view, int x, int y) throws Exception {
        onEdt(clickAt(view, x, y));
    }

    /** The mouse drags from (x1, y1) to (x2, y2) in the figure. */
    protected void drag(DocumentView view, int x1, int y1, int x2, int y2) throws Exception {
        onEdt(() -> {
            DrawingPanel p = view.panel;
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, x1, y1, 0,
                    false));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, x2, y2, 0, false));
            p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, 0, x2, y2,
                    1, false, MouseEvent.BUTTON1));
        });
    }

    protected void segment(DocumentView view, int x1, int y1, int x2, int y2) throws Exception {
        onEdt(() -> new CreateSegmentAction(frame).actionPerformed(null));
        click(view, x1, y1);
        click(view, x2, y2);
    }

    /** Runs the command, fills the form it opens with the texts (null keeps one), presses OK. */
    protected app.dialogs.FormDialog form(Runnable command, String... texts) throws Exception {
        app.dialogs.FormDialog[] shown = new app.dialogs.FormDialog[1];
        answer(command, app.dialogs.FormDialog.class, d -> {
            for (int i = 0; i < texts.length; i++)
                if (texts[i] != null)
                    d.fields[i].setText(texts[i]);
            d.getRootPane().getDefaultButton().doClick();
            shown[0] = d;
        });
        return shown[0];
    }

    /** The circle of centre (200, 200) through (300, 200), M linked to it at its top, and [M, A] with A = (400, 400). */
    protected DocumentView circleAndSegment() throws Exception {
        DocumentView view = newFigure();
        onEdt(() -> new CreateCircleOAAction(frame).actionPerformed(null));
        click(view, 200, 200);
        click(view, 300, 200);
        onEdt(() -> new CreateLockedPointAction(frame).actionPerformed(null));
        click(view, 200, 100);
        segment(view, 200, 100, 400, 400);
        return view;
    }

    /**
     * A variable from the texts of its dialog (name, bounds, step, value), then the point of the
     * given coordinates in the frame of the figure, placed by a click at (300, 300).
     */
    protected void variableAndPoint(DocumentView view, String[] variable, String x, String y) throws Exception {
        form(() -> new actions.CreateVariableAction(frame).actionPerformed(null), variable);
        onEdt(() -> new actions.CreatePointByCoordinatesAction(frame).actionPerformed(null));
        answer(clickAt(view, 300, 300), app.dialogs.FormDialog.class, d -> {
            d.fields[0].setText(x);
            d.fields[1].setText(y);
            d.getRootPane().getDefaultButton().doClick();
        });
    }
}
