package app.tool;

import java.awt.event.MouseEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Cet outil permet de placer un point au clic
 */
public class PlacePointTool extends MouseToolBase {

    public PlacePointTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void mousePressed(MouseEvent e, DocumentView view) {
        // Delegates to the point tool with no picked object, only the press position.
        frame.pointTool.onClick(null, e.getPoint());
    }

}
