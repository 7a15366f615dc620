/*
 * Creates a point tied to the object clicked. A point gives a CPointLiePoint; a polygonal line
 * gives a CPointLieLigne; any other accepted object gives a CPointLie. For the last two, the click
 * position is turned into an abscissa along the support. Each click on an accepted object tries to
 * add one point.
 */
package app.tool;

import java.awt.Point;
import java.awt.geom.Point2D;

import objets.*;
import outils.AbscissaSink;
import taldalix.MainFrame;

/**
 * Makes a point linked to the object the user clicks, where the user clicks: on a point, a
 * straight object, a circle or an arc, a polygon or a polyline.
 */
public class LinkedPointTool extends AbstractTool {

    public LinkedPointTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        // Restricts the default picker to the point, line, circle and polygon type bits plus bit
        // 1048576, then makes that picker current.
        frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS | PickingTool.LINES | PickingTool.CIRCLES
                | PickingTool.POLYGONS | 1048576L);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate("pointLie1"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        // A click on empty space adds nothing.
        if (element == null)
            return;
        CListeObjets objects = frame.getSelectedFrame().objects;
        CPointAncetre p;
        if (element instanceof CPointAncetre)
            p = new CPointLiePoint(objects, null, false, frame.currentColor(), false, 0, 0, false, "",
                    frame.indexFontSizeNames, frame.pointShape, (CPointAncetre) element, false);
        else {
            CPointLie linked = (element instanceof CLignePolygonaleAncetre)
                    ? new CPointLieLigne(objects, null, false, frame.currentColor(), false, 0, 0, false, "",
                    frame.indexFontSizeNames, frame.pointShape, false, 0, (CLignePolygonaleAncetre) element, false)
                    : new CPointLie(objects, frame.currentColor(), frame.indexFontSizeNames, frame.pointShape, element, 0);
            AbscissaSink sink = new AbscissaSink();
            // containsPoint both tests the click against the support and writes the position along
            // it into sink. A click off the support makes no point.
            if (!linked.containsPoint(objects.context, where.x, where.y, new Point2D.Double(), sink))
                return;
            // The abscissa found fixes where on its support the new point sits.
            linked.setAbscissa(sink.abscissa);
            p = linked;
        }
        if (frame.tryAddElement(p))
            frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
    }
}
