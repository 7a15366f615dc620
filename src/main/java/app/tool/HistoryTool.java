package app.tool;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Undoes or redoes the last change of the selected figure, then gives the hand back.
 */
public class HistoryTool extends AbstractTool {

    private final boolean redo;

    public HistoryTool(MainFrame frame, boolean redo1) {
        super(frame, false);
        redo = redo1;
    }

    @Override
    public boolean hasFigure() {
        DocumentView view = frame.getSelectedFrame();
        return view != null && (redo ? view.history.canRedo() : view.history.canUndo());
    }

    @Override
    public void activate() {
        super.activate();
        if (redo)
            frame.getSelectedFrame().history.redo();
        else
            frame.undo();
        frame.restoreToolPalette();
    }
}
