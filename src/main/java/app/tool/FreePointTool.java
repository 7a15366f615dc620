/*
 * A persistent tool: each click creates a free point at the click position, shows a creation
 * message and refreshes the display, so several points can be placed in a row.
 */
package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import taldalix.MainFrame;

/**
 * Makes a free point where the user clicks.
 */
public class FreePointTool extends AbstractTool {

    public FreePointTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        frame.createPoint(where.x, where.y, false);
        frame.getSelectedFrame().statusBar.showMessage(translate("objetCree"));
        frame.refreshDisplay();
    }
}
