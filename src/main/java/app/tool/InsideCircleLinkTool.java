/*
 * A persistent two-step tool: the first click picks a point inside a circle and the second picks
 * the circle to attach it to. The point's circle is then replaced, and the figure is reordered so
 * the point and its dependents follow the new circle. The tool then redraws, records the change
 * and restarts.
 */
package app.tool;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import objets.CCercle;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointInterieurCercle;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Puts a point inside a circle inside another circle, at the same place relative to it.
 */
public class InsideCircleLinkTool extends AbstractTool {

    private CPointInterieurCercle point;

    public InsideCircleLinkTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        point = null;
        frame.cursorState = frame.defaultCursorState;
        // The first step accepts mask 68719476736L, whose objects the click handler casts to
        // CPointInterieurCercle. The second step switches to mask 8192L, whose objects are cast to
        // CCercle.
        frame.cursorState.setAcceptedTypes(68719476736L);
        frame.setMessage(translate("liaisonInterieurCercle1"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        DocumentView view = frame.getSelectedFrame();
        CListeObjets objects = view.objects;
        if (element == null) {
            view.statusBar.showMessage(translate(point == null ? "cliquerSurPointInterieur" : "cliquerSurCercle"));
            return;
        }
        if (point == null) {
            point = (CPointInterieurCercle) element;
            addToSideList(point);
            frame.cursorState.setAcceptedTypes(8192L);
            frame.setMessage(translate("liaisonInterieurCercle2"));
            return;
        }
        // Refuses the circle already holding the point, and any object built on the point, which
        // would then hang on itself.
        if (element == point.circle || element.dependsOn(point)) {
            view.statusBar.showMessage(translate("liaisonImpossible"));
            return;
        }
        point.circle = (CCercle) element;
        // the point and what is built on it go after the circle, which it now rests on
        List<CElementBase> moved = new ArrayList<>();
        // Collects, in list order, the objects from the point up to the new circle that depend on
        // the point. Nothing is collected when the circle already stands before the point.
        for (int i = objects.indexOfElement(point); i < objects.indexOfElement(element); i++)
            if (objects.get(i).dependsOn(point))
                moved.add(objects.get(i));
        // Moved from the last collected object to the first, each to the circle's index read
        // afresh, because every move changes the positions.
        for (int i = moved.size() - 1; i >= 0; i--)
            objects.moveTo(moved.get(i), objects.indexOfElement(element));
        view.refreshFigure();
        view.history.record(translate("liaisonModifiee"));
        finishTool();
        activate();
    }
}
