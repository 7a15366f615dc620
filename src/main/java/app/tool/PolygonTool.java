package app.tool;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import objets.CElementGraphique;
import objets.CLigneBrisee;
import objets.CLignePolygonaleAncetre;
import objets.CListeObjets;
import objets.CNoeudPointeurSurPoint;
import objets.CPointAncetre;
import objets.CPolygone;
import taldalix.MainFrame;

/**
 * A polygon or a polyline through the points clicked one after the other. The polygon ends on
 * a click on its first vertex, which it repeats at the end; the polyline on a second click on
 * its last vertex.
 */
public class PolygonTool extends AbstractTool {

    private final boolean closed;

    private final List<CPointAncetre> vertices = new ArrayList<>();

    public PolygonTool(MainFrame frame, boolean closed1) {
        super(frame, true);
        closed = closed1;
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        vertices.clear();
        frame.pointSelectTool.setFilter(PickingTool.POINTS);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(getHint(1));
    }

    /**
     * The outline through the vertices, then through the given point when it is not null.
     */
    private CLignePolygonaleAncetre outline(CListeObjets liste, CPointAncetre last) {
        CLignePolygonaleAncetre line = closed ? new CPolygone(liste, frame.currentColor(), frame.currentLineStyle())
                : new CLigneBrisee(liste, frame.currentColor(), frame.currentLineStyle());
        for (CPointAncetre p : vertices)
            line.nodes.add(new CNoeudPointeurSurPoint(liste, p));
        if (last != null)
            line.nodes.add(new CNoeudPointeurSurPoint(liste, last));
        return line;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (!vertices.isEmpty() && element == (closed ? vertices.get(0) : vertices.get(vertices.size() - 1))) {
            if (vertices.size() < (closed ? 3 : 2))
                return;
            CListeObjets liste = frame.getSelectedFrame().objects;
            if (frame.tryAddElement(outline(liste, closed ? vertices.get(0) : null)))
                frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
            finishTool();
            activate();
            return;
        }
        CPointAncetre p = (element == null) ? frame.createPoint(where.x, where.y, false) : (CPointAncetre) element;
        if (vertices.contains(p))
            return;
        vertices.add(p);
        addToSideList(p);
        startBlinking();
        frame.clipboardObjects.clearObjects();
        frame.addPreviewElement(outline(frame.clipboardObjects, frame.getSelectedFrame().panel.point));
        frame.setMessage(getHint(2));
    }

    @Override
    public String getHint(int step) {
        return translate((closed ? "polygone" : "ligneBrisee") + step);
    }
}
