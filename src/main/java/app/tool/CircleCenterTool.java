/*
 * Picks one circle or arc and makes the point at its centre, using the current colour, name size
 * and point shape; the cast relies on the pick filter letting only circles through.
 */
package app.tool;

import objets.CCentreCercle;
import objets.CCercle;
import objets.CElementBase;
import taldalix.MainFrame;

/**
 * The centre of a circle or of an arc.
 */
public class CircleCenterTool extends PickingTool {

    public CircleCenterTool(MainFrame frame) {
        super(frame, new long[] {CIRCLES}, new String[] {"centreCercle1"});
    }

    @Override
    protected CElementBase create() {
        return new CCentreCercle(objects(), frame.currentColor(), frame.indexFontSizeNames, frame.pointShape,
                (CCercle) picked.get(0));
    }
}
