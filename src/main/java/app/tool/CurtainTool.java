/*
 * A persistent tool: each click unmasks the topmost masked graphic object near the click, then
 * records the change in the history and redraws the figure. Activation shows the prompt and resets
 * the view of the selected figure.
 */
package app.tool;

import java.awt.Point;

import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * Shows the hidden objects while it is in hand; the one clicked is shown again for good.
 */
public class CurtainTool extends AbstractTool {

    public CurtainTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        frame.setMessage(translate("rideau1"));
        frame.getSelectedFrame().resetView();
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        CListeObjets objects = frame.getSelectedFrame().objects;
        // The list is walked from its end, so the object found first is the last added. Only that
        // one object is unmasked before the method returns.
        for (int i = objects.size() - 1; i >= 0; i--) {
            CElementBase e = objects.get(i);
            // A negative distance is skipped, and so is any distance beyond
            // CListeObjets.PICK_DISTANCE.
            if (e instanceof CElementGraphique && ((CElementGraphique) e).masked
                    && ((CElementGraphique) e).distanceTo(where.x, where.y, false) >= 0
                    && ((CElementGraphique) e).distanceTo(where.x, where.y, false) <= CListeObjets.PICK_DISTANCE) {
                ((CElementGraphique) e).masked = false;
                frame.getSelectedFrame().history.record(translate("chaineOutilMontre"));
                frame.getSelectedFrame().refreshFigure();
                return;
            }
        }
    }
}
