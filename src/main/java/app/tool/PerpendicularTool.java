/*
 * Picks a point, then a straight object, and builds through the point an unnamed standard line
 * perpendicular to that object, in the current colour and line style.
 */
package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The line through a point perpendicular to a straight object.
 */
public class PerpendicularTool extends PickingTool {

    public PerpendicularTool(MainFrame frame) {
        super(frame, new long[] {POINTS, LINES}, new String[] {"perpendiculaire1", "perpendiculaire2"});
    }

    @Override
    protected CElementBase create() {
        return new CDroitePerpendiculaire(objects(), null, false, frame.currentColor(), false, 0, 0, false, "",
                frame.indexFontSizeNames, frame.currentLineStyle(), CDroite.STANDARD, point(0),
                (CDroiteAncetre) picked.get(1));
    }
}
