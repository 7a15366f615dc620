package app.tool;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Base of the tools that handle the mouse themselves, as the figure window passes it on.
 */
public abstract class MouseToolBase extends AbstractTool {

    /** The type bits of the objects the tool may pick: by default those the mouse can move. */
    public long selectionMask = 85899346213L | TextLinkTool.TEXTS;

    /** Set when the figure must be painted again. */
    public boolean needsRepaint;

    public MouseToolBase(MainFrame frame) {
        super(frame, false);
    }

    public void mousePressed(MouseEvent e, DocumentView view) {
    }

    public void mouseExited(MouseEvent e, DocumentView view) {
    }

    /**
     * Forgets what the tool was doing with the mouse.
     */
    public void reset() {
        needsRepaint = false;
    }

    /**
     * Leaves what the tool was doing in the figure window.
     */
    public void cancel(DocumentView view) {
        view.resetView();
    }

    @Override
    public void cancelTool() {
        super.cancelTool();
        cancel(frame.getSelectedFrame());
        reset();
    }

    public void mouseReleased(MouseEvent e, DocumentView view) {
    }

    public void mouseMoved(MouseEvent e, DocumentView view) {
    }

    public void mouseDragged(MouseEvent e, DocumentView view) {
    }

    /**
     * Sets the cursor of the selected figure window.
     */
    public void setCursor(Cursor cursor) {
        frame.cursorState.cursor = cursor;
        if (frame.getSelectedFrame() != null)
            frame.getSelectedFrame().panel.setCursor(cursor);
    }
}
