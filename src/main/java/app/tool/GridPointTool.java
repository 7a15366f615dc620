/*
 * A persistent tool: each click makes a CPointBaseEnt in the figure's frame, starting at 0, 0,
 * then moves it to the click and adds it to the figure. The tool is offered only when the figure
 * has a frame; otherwise the status text says there is none.
 */
package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import objets.CPointBaseEnt;
import objets.CRepere;
import taldalix.MainFrame;

/**
 * Makes a point of whole coordinates in the frame of the figure, at the node of its grid
 * nearest to the click.
 */
public class GridPointTool extends AbstractTool {

    public GridPointTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public boolean hasFigure() {
        // A frame is required because onClick passes getRepere() to the new point without checking
        // it.
        return super.hasFigure() && frame.getSelectedFrame().objects.getRepere() != null;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeRepere");
    }

    @Override
    public void activate() {
        super.activate();
        frame.setMessage(translate("pointEntier1"));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        CRepere repere = frame.getSelectedFrame().objects.getRepere();
        CPointBaseEnt p = new CPointBaseEnt(frame.getSelectedFrame().objects, frame.currentColor(),
                frame.indexFontSizeNames, frame.pointShape, repere, 0, 0);
        p.moveTo(where.x, where.y);
        if (frame.tryAddElement(p))
            frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
    }
}
