/*
 * Creates the vector from the first picked point to the second once both are picked, in the
 * current color and line style.
 */
package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The vector from a point to another.
 */
public class VectorTool extends PickingTool {

    public VectorTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"vecteur1", "vecteur2"});
    }

    @Override
    protected CElementBase create() {
        return new CVecteur(objects(), null, false, frame.currentColor(), false, frame.currentLineStyle(),
                point(0), point(1), 1);
    }
}
