package app.tool;

import objets.CElementBase;
import objets.CElementLigne;
import objets.CSurface;
import taldalix.MainFrame;

/**
 * The surface inside a polygon, a circle or the sector of an arc.
 */
public class SurfaceTool extends PickingTool {

    public SurfaceTool(MainFrame frame) {
        super(frame, new long[] {POLYGONS | CIRCLES}, new String[] {"surface1"});
    }

    @Override
    protected CElementBase create() {
        return new CSurface(objects(), null, false, frame.currentColor(), false, frame.currentFillStyle(),
                (CElementLigne) picked.get(0));
    }
}
