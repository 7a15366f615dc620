package app.tool;

import objets.CCercle;
import objets.CElementBase;
import objets.CTangente;
import taldalix.MainFrame;

/**
 * The tangents to a circle through a point: the one at the point when it is on the circle, else
 * both.
 */
public class TangentTool extends PickingTool {

    public TangentTool(MainFrame frame) {
        super(frame, new long[] {CIRCLES, POINTS}, new String[] {"tangente1", "tangente2"});
    }

    private CTangente tangent(int index) {
        return new CTangente(objects(), frame.currentColor(), frame.currentLineStyle(), frame.indexFontSizeNames,
                (CCercle) picked.get(0), point(1), index);
    }

    @Override
    protected CElementBase create() {
        if (((CCercle) picked.get(0)).passesThrough(point(1)))
            return tangent(0);
        frame.tryAddElement(tangent(1));
        return tangent(2);
    }
}
