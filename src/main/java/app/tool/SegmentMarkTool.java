/*
 * Puts a mark on the segment picked, in the default mark style; the single pick is cast to
 * CSegment when the mark is made.
 */
package app.tool;

import objets.CElementBase;
import objets.CMarqueSegment;
import objets.CSegment;
import taldalix.MainFrame;
import util.DefaultStyle;

/**
 * A mark across the middle of a segment.
 */
public class SegmentMarkTool extends PickingTool {

    public SegmentMarkTool(MainFrame frame) {
        super(frame, new long[] {2048L}, new String[] {"marqueSegment1"});
    }

    @Override
    protected CElementBase create() {
        return new CMarqueSegment(objects(), null, false, frame.currentColor(), false, DefaultStyle.MARK_STYLE, 0,
                (CSegment) picked.get(0));
    }
}
