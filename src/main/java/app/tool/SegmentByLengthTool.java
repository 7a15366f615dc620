package app.tool;

import objets.CCercleOR;
import objets.CElementBase;
import objets.CPointLie;
import objets.CSegment;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * The segment of a length that a dialog asks, from the point picked: its other end is linked to
 * the circle of that radius about the first, so that it turns about it.
 */
public class SegmentByLengthTool extends PickingTool {

    public SegmentByLengthTool(MainFrame frame) {
        super(frame, new long[] {POINTS}, new String[] {"segmentLongueur1"});
    }

    @Override
    protected CElementBase create() {
        CValeurAssocieeAVariable length = askValue("menuCreerSegmentParLongueur", "longueur", "");
        if (length == null)
            return null;
        CCercleOR circle = new CCercleOR(objects(), null, true, frame.currentColor(), true,
                frame.currentLineStyle(), point(0), length);
        frame.addGraphicObject(circle);
        CPointLie end = new CPointLie(objects(), frame.currentColor(), frame.indexFontSizeNames, frame.pointShape,
                circle, 0);
        frame.addGraphicObject(end);
        return new CSegment(objects(), null, false, frame.currentColor(), false, frame.currentLineStyle(), point(0),
                end);
    }
}
