/*
 * Moves the whole figure while the mouse drags. mousePressed stores the start, and each
 * mouseDragged moves every CPointBase by the distance covered since the previous event.
 */
package app.tool;

import java.awt.event.MouseEvent;

import objets.CListeObjets;
import objets.CPointBase;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Moves the whole figure as the mouse drags it: every free point moves by the drag, and the
 * objects built on them follow.
 */
public class TranslateFigureTool extends MouseToolBase {

    private int lastX, lastY;
    private boolean moved;

    public TranslateFigureTool(MainFrame frame) {
        super(frame);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        setCursor(MainFrame.grabCursor);
        frame.setMessage(translate("translaterFigure1"));
    }

    @Override
    public void mousePressed(MouseEvent e, DocumentView view) {
        lastX = e.getX();
        lastY = e.getY();
        moved = false;
    }

    @Override
    public void mouseDragged(MouseEvent e, DocumentView view) {
        CListeObjets objects = view.objects;
        for (int i = 0; i < objects.size(); i++)
            if (objects.get(i) instanceof CPointBase)
                ((CPointBase) objects.get(i)).translate(e.getX() - lastX, e.getY() - lastY);
        // Updating the last position makes each drag move only by its own step: a press at (100,
        // 50), then drags to (105, 48) and (107, 48), move the points by (5, −2) and then by (2,
        // 0).
        lastX = e.getX();
        lastY = e.getY();
        moved = true;
        view.refreshFigure();
    }

    @Override
    public void mouseReleased(MouseEvent e, DocumentView view) {
        // A press and release without any drag records no history step.
        if (moved)
            view.history.record(translate("chaineOutilTranslaterFigure"));
        moved = false;
    }
}
