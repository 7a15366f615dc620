package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Base of the tools that do something to each object of some types that the user clicks.
 */
public abstract class ObjectClickTool extends AbstractTool {

    /** The types of the graphic objects. */
    public static final long GRAPHIC_OBJECTS = 8781060636671L;

    private final long mask;
    private final String hintKey;

    protected ObjectClickTool(MainFrame frame, long mask1, String hintKey1) {
        super(frame, false);
        mask = mask1;
        hintKey = hintKey1;
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        frame.defaultCursorState.setAcceptedTypes(mask);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate(hintKey));
    }

    /**
     * Does the tool's work on the object; the message of the history step, or null when nothing
     * changed.
     */
    protected abstract String apply(CElementGraphique element);

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (element == null)
            return;
        String message = apply(element);
        if (message != null) {
            DocumentView view = frame.getSelectedFrame();
            view.refreshFigure();
            view.history.record(message);
        }
    }
}
