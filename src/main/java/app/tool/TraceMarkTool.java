package app.tool;

import java.awt.Point;

import objets.CElementGraphique;
import taldalix.MainFrame;

/**
 * Marks the objects clicked for trace: while trace mode is on they leave their trace as points
 * are moved or animated.
 */
public class TraceMarkTool extends AbstractTool {

    private final long mask;
    private final String hintKey;

    /**
     * @param mask    the types of the objects it marks
     * @param hintKey the key of what it tells the user
     */
    public TraceMarkTool(MainFrame frame, long mask, String hintKey) {
        super(frame, false);
        this.mask = mask;
        this.hintKey = hintKey;
    }

    @Override
    public void activate() {
        super.activate();
        frame.pointSelectTool.setFilter(mask);
        frame.currentTool = frame.pointSelectTool;
        frame.setMessage(translate(hintKey));
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (element == null)
            return;
        element.traced = true;
        addToSideList(element);
        frame.getSelectedFrame().statusBar.showMessage(translate("objetMarquePourTrace"));
    }
}
