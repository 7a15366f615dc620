package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import objets.CPointAncetre;
import taldalix.MainFrame;

/**
 * Base of the tools on an angle of three points clicked in order: a point of the first side,
 * the vertex, a point of the second side. A click on empty space makes a free point. The
 * preview starts with the vertex; the last click completes the tool.
 */
public abstract class AngleTool extends AbstractTool {

    protected CPointAncetre startPoint;
    protected CPointAncetre vertex;
    protected CPointAncetre endPoint;

    public AngleTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        startPoint = null;
        vertex = null;
        endPoint = null;
        frame.pointSelectTool.setFilter(PickingTool.POINTS);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(getHint(1));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        CPointAncetre p = (element == null) ? frame.createPoint(where.x, where.y, false) : (CPointAncetre) element;
        if (p == startPoint || p == vertex)
            return;
        addToSideList(p);
        startBlinking();
        if (startPoint == null) {
            startPoint = p;
            frame.setMessage(getHint(2));
        } else if (vertex == null) {
            vertex = p;
            initPreview();
            frame.setMessage(getHint(3));
        } else {
            endPoint = p;
            complete();
        }
    }
}
