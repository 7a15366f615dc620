package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The bisector of the angle of three points, the second being its vertex.
 */
public class BisectorTool extends PickingTool {

    public BisectorTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS, POINTS}, new String[] {"bissectrice1", "bissectrice2", "bissectrice3"});
    }

    @Override
    protected CElementBase create() {
        return new CBissectrice(objects(), frame.currentColor(), frame.currentLineStyle(),
                frame.indexFontSizeNames, point(0), point(1), point(2));
    }
}
