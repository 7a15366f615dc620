package app.tool;

import objets.CElementBase;
import objets.CRepere;
import taldalix.MainFrame;

/**
 * A frame: its origin O, then the points I and J at 1 on its axes.
 */
public class FrameTool extends PickingTool {

    public FrameTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS, POINTS}, new String[] {"repere1", "repere2", "repere3"});
    }

    @Override
    protected CElementBase create() {
        return new CRepere(objects(), java.awt.Color.gray, frame.currentLineStyle(), point(0), point(1), point(2));
    }
}
