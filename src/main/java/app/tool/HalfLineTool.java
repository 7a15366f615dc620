/*
 * Picks two points, and create makes the half-line from the first through the second, in the
 * current colour and line style.
 */
package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The half-line from a point through another.
 */
public class HalfLineTool extends PickingTool {

    public HalfLineTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"demiDroite1", "demiDroite2"});
    }

    @Override
    protected CElementBase create() {
        return new CDemiDroiteOA(objects(), null, false, frame.currentColor(), false,
                frame.currentLineStyle(), point(0), point(1));
    }
}
