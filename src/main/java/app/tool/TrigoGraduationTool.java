package app.tool;

import app.dialogs.GraduationDialog;
import taldalix.MainFrame;

/**
 * Graduates the axes of a frame, the abscissas in multiples of pi/2.
 */
public class TrigoGraduationTool extends ReferenceFrameTool {

    public TrigoGraduationTool(MainFrame frame) {
        super(frame);
    }

    @Override
    protected GraduationDialog createDialog() {
        return new GraduationDialog(frame, true);
    }
}
