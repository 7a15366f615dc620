package app.tool;

import java.awt.event.MouseEvent;

import objets.CElementGraphique;
import objets.CListeObjets;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Picks, under the mouse, an object of the types that setFilter gave, and hands it with the
 * click to the tool of the current command, when it is the pick that tools ask for (the
 * pointSelectTool). A click away from such objects hands null.
 */
public class ObjectPickTool extends MouseToolBase {

    public ObjectPickTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void setFilter(long mask) {
        selectionMask = mask;
        frame.cursorState.setAcceptedTypes(mask);
    }

    protected CListeObjets getObjectList() {
        return frame.getSelectedFrame().objects;
    }

    /**
     * The tool that asked for the pick.
     */
    private AbstractTool client() {
        return (frame.currentCommand == null || this != frame.pointSelectTool) ? null : frame.currentCommand.tool;
    }

    @Override
    public void mousePressed(MouseEvent e, DocumentView view) {
        CElementGraphique picked = getObjectList().findObjectAt(null, selectionMask,
                e.getPoint());
        if (client() != null)
            client().onClick(picked, e.getPoint());
    }

    @Override
    public void mouseMoved(MouseEvent e, DocumentView view) {
        boolean over = getObjectList().findObjectAt(null, selectionMask, e.getPoint()) != null;
        setCursor(over ? MainFrame.handCursor : MainFrame.defaultCursor);
    }

    /**
     * Enter ends the work of the tool that asked for the pick.
     */
    @Override
    public void validate() {
        if (client() != null)
            client().validate();
    }

    /**
     * Leaving the pick leaves the tool that asked for it.
     */
    @Override
    public void deactivate() {
        AbstractTool client = client();
        if (client != null && client != this)
            client.deactivate();
        else
            super.deactivate();
    }
}
