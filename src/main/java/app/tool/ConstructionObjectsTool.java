/*
 * Lets the user grow, by clicking, one pair of lists held by the document view: either the sources
 * or the final objects of a construction. On activation, the graphic objects already in the pair
 * are marked in the side list, and the point selector is set to accept graphic types. Each new
 * click files the object with the points or with the others, according to its point kind, marks
 * it, and reports how many the pair now holds. The finals flag decides which pair every method
 * works on.
 */
package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPrototype;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Picks, one click after the other, the graphic sources of the construction being defined, or
 * its final objects: the points go to one list, the other objects to another.
 */
public class ConstructionObjectsTool extends AbstractTool {

    /** True for the final objects, false for the sources. */
    private final boolean finals;

    public ConstructionObjectsTool(MainFrame frame, boolean finals1) {
        super(frame, true);
        finals = finals1;
    }

    /**
     * Both lists depend on finals, so every method reaches them only through these two helpers.
     */
    private CListeObjets points(DocumentView view) {
        return finals ? view.finalPoints : view.initialPoints;
    }

    private CListeObjets others(DocumentView view) {
        return finals ? view.finalObjects : view.initialObjects;
    }

    @Override
    public void activate() {
        super.activate();
        DocumentView view = frame.getSelectedFrame();
        // Only graphic entries are marked, since the side list takes only graphic objects.
        for (CListeObjets l : new CListeObjets[] {points(view), others(view)})
            for (int i = 0; i < l.size(); i++)
                if (l.get(i) instanceof CElementGraphique)
                    addToSideList((CElementGraphique) l.get(i));
        // The filter accepts every type bit except the non-graphic ones.
        frame.pointSelectTool.setFilter(~CPrototype.NON_GRAPHIC);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(translate(finals ? "indicationObjetsFinaux" : "indicationSourcesGraphiques"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        DocumentView view = frame.getSelectedFrame();
        // A click on empty space, or on an object already in either list, does nothing, so no
        // object is listed twice.
        if (element == null || points(view).contains(element) || others(view).contains(element))
            return;
        // Point kind 1 files the object with the points; any other kind goes with the other
        // objects.
        if (element.getPointKind() == 1)
            points(view).addObject(element);
        else
            others(view).addObject(element);
        addToSideList(element);
        startBlinking();
        // The number shown is the total of both lists; for example, 2 points and 1 other object
        // show 3.
        view.statusBar.showMessage(translate(finals ? "objetFinalAjoute" : "sourceAjoutee") + " "
                + (points(view).size() + others(view).size()));
        view.panel.repaint();
    }
}
