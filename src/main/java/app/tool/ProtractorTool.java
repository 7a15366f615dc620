package app.tool;

import java.awt.Point;

import objets.CDemiDroiteOA;
import objets.CElementGraphique;
import objets.CPointAncetre;
import objets.CPointBase;
import taldalix.MainFrame;

/**
 * Shows a protractor on a point, its zero turned towards the mouse; a click leaves it turned
 * towards the point clicked, and the next click takes it away.
 */
public class ProtractorTool extends AbstractTool {

    protected CPointAncetre center;

    /** The point of the outer circle on the protractor's zero. */
    protected CPointAncetre reading;

    private boolean placed;

    public ProtractorTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        center = null;
        placed = false;
        frame.pointSelectTool.setFilter(PickingTool.POINTS);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(getHint(1));
    }

    /**
     * Turns the protractor's zero towards the point, where it stays when the mouse moves.
     */
    protected void turnTo(CPointAncetre p) {
        for (int i = 0; i < frame.clipboardObjects.size(); i++)
            if (frame.clipboardObjects.get(i) instanceof CDemiDroiteOA
                    && ((CDemiDroiteOA) frame.clipboardObjects.get(i)).through == frame.getSelectedFrame().panel.point)
                ((CDemiDroiteOA) frame.clipboardObjects.get(i)).through = p;
        frame.clipboardObjects.updatePositions(true, frame.getSelectedFrame().objects.context);
    }

    /**
     * The picked point, or a new free point where the click was.
     */
    protected CPointAncetre pointAt(CElementGraphique element, Point where) {
        return (element == null) ? frame.createPoint(where.x, where.y, false) : (CPointAncetre) element;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (placed) {
            finishTool();
            activate();
        } else if (center == null) {
            center = pointAt(element, where);
            addToSideList(center);
            reading = buildProtractor(center);
            startBlinking();
            frame.setMessage(getHint(2));
        } else {
            CPointAncetre zero = (CPointAncetre) element;
            if (zero == null) {
                zero = new CPointBase(frame.clipboardObjects, null, false);
                zero.setPosition(where.x, where.y);
            }
            turnTo(zero);
            placed = true;
            frame.setMessage(getHint(3));
        }
    }

    @Override
    public String getHint(int step) {
        return translate("rapporteur" + step);
    }
}
