package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The perpendicular bisector of two points: the perpendicular, through their midpoint, to the
 * segment that joins them, both built on the way.
 */
public class PerpendicularBisectorTool extends PickingTool {

    public PerpendicularBisectorTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"mediatrice1", "mediatrice2"});
    }

    @Override
    protected CElementBase create() {
        CSegment segment = new CSegment(objects(), null, true, point(0), point(1));
        CMilieu middle = new CMilieu(objects(), null, true, frame.currentColor(), 0, point(0), point(1));
        frame.addGraphicObject(segment);
        frame.addGraphicObject(middle);
        return new CDroitePerpendiculaire(objects(), null, false, frame.currentColor(), false, 0, 0, false, "",
                frame.indexFontSizeNames, frame.currentLineStyle(), CDroite.STANDARD, middle, segment);
    }
}
