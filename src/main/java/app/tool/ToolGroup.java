package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import objets.CPointAncetre;
import taldalix.MainFrame;

/**
 * Base of the tools that hang a display from a point: a click on a point of the figure picks it
 * as M, then complete makes the display; a click elsewhere is refused with the hint again.
 */
public abstract class ToolGroup extends AbstractTool {

    /** The point the display hangs from. */
    protected CPointAncetre M;

    protected ToolGroup(MainFrame frame) {
        super(frame, true);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        M = null;
        frame.cursorState = frame.defaultCursorState;
        frame.cursorState.setAcceptedTypes(PickingTool.POINTS);
        frame.setMessage(getHint(1));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (element == null) {
            frame.getSelectedFrame().statusBar.showMessage(translate("cliquerSurPoint"));
            return;
        }
        M = (CPointAncetre) element;
        addToSideList(M);
        startBlinking();
        complete();
    }
}
