/*
 * A persistent tool: on a click it looks for a polygon containing the click and makes a point
 * inside it. The point is moved to the click position and added to the figure.
 */
package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointInterieurPolygone;
import objets.CPolygone;
import taldalix.MainFrame;

/**
 * Makes a point inside the polygon the user clicks in, where the user clicks.
 */
public class InsidePolygonPointTool extends AbstractTool {

    public InsidePolygonPointTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        frame.setMessage(translate("pointInterieur1"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        CListeObjets objects = frame.getSelectedFrame().objects;
        // The search runs from the end of the list, so the last-added polygon under the click
        // wins. Intermediate polygons are skipped, a click outside every polygon does nothing, and
        // at most one point is made per click.
        for (int i = objects.size() - 1; i >= 0; i--)
            if (objects.get(i) instanceof CPolygone && !objects.get(i).intermediate
                    && ((CPolygone) objects.get(i)).contains(where.x, where.y)) {
                CPointInterieurPolygone p = new CPointInterieurPolygone(objects, frame.currentColor(),
                        frame.indexFontSizeNames, frame.pointShape, (CPolygone) objects.get(i));
                p.moveTo(where.x, where.y);
                frame.tryAddElement(p);
                return;
            }
    }
}
