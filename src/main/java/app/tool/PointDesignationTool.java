/*
 * Shows a floating label naming what lies under the cursor as the mouse moves. The nearby points
 * are looked up into the frame's shared search result, and the label text is chosen from that
 * result and placed at the mouse position. When nothing is near, the selection is cleared and the
 * panel is repainted only if something may still be on screen.
 */
package app.tool;

import java.awt.event.MouseEvent;

import app.selection.SearchResult;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;

/**
 * Cette classe actualise la désignation d'un point
 */
public class PointDesignationTool extends ObjectPickTool{

    public PointDesignationTool(MainFrame frame) {
        super(frame);
    }

    @Override
    protected CListeObjets getObjectList() {
        return frame.getSelectedFrame().objects;
    }

    @Override
    public void mouseMoved(MouseEvent e, DocumentView view) {
        int x = e.getX();
        int y = e.getY();

        CListeObjets objetsConstruction = getObjectList();
        SearchResult result = frame.searchResult;
        // le point le plus proche est d'abord recherché
        int found = objetsConstruction.findNearPoints(selectionMask, e.getPoint(), result);
        byte typePoint = result.typeCount;
        // Read before the label is changed, so the repaint test below knows whether an old label
        // was showing.
        boolean isEmpty = view.getDesignationLabel().text.length() == 0;
        if(found>0){
            String lbl;
            if (result.movablePoint!= null) lbl = translate("designationPoint");
            else if (typePoint==1){
                String objectName = "";
                // With a single type found, the name comes from the first object in the first
                // non-empty type slot.
                for (int i = 0; i<39; i++)
                {
                    if (result.byType[i].count> 0){
                        objectName = result.byType [i].first.getDesignation();
                        break;
                    }
                }
                lbl = objectName;
            }
            else {
                // Several types and no movable point give a generic text instead of a name.
                lbl = "à préciser";
            }
            view.getDesignationLabel().setText(lbl);
            view.getDesignationLabel().placeAt(x, y);
            view.panel.repaint();
        }
        else {
            setCursor(MainFrame.defaultCursor);
            frame.getSelectedFrame().clearSelection();
            // il faut maintenant virer le cadre verbal si on avait un autre objet
            // pointé
            if (frame.clipboardObjects.size() > 0 || !isEmpty)  view.panel.repaint();
        }
    }
}
