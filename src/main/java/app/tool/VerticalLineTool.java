/*
 * Creates a line with a fixed direction through one point in one click. The click either takes the
 * point under the cursor or creates a new point there, then complete builds the line, adds it and
 * records an undo entry. A preview line of the same kind, anchored on the drawing panel's point,
 * is added to the clipboard list whenever the tool activates. The tool stays active because
 * complete calls activate again.
 */
package app.tool;

import java.awt.Point;

import taldalix.DrawingPanel;
import taldalix.MainFrame;
import objets.CDroiteDirectionFixe;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointAncetre;

public class VerticalLineTool extends AbstractTool {
    CPointAncetre startPoint;

    public VerticalLineTool(MainFrame frame) {
        super(frame, false);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        startPoint = null;
        // Only points are accepted as click targets.
        frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate("droiteVerticale1"));
        initPreview();
    }

    @Override
    public void onClick(CElementGraphique obj, Point where) {
        // Acts only while no point is held; complete ends by calling activate, which clears it.
        if (startPoint == null) {
            if (obj == null)
                startPoint = frame.createPoint(where.getX(), where.getY(), false);
            else
                startPoint = (CPointAncetre) obj;
            complete();
        }
    }

    @Override
    public void complete() {
        CDroiteDirectionFixe dc = new CDroiteDirectionFixe(frame.getSelectedFrame().objects,
                frame.currentColor(),
                frame.currentLineStyle(), startPoint, false,
                frame.indexFontSizeNames);
        // The undo entry and the redraw happen only when the line was actually added.
        if (frame.tryAddElement(dc)) {
            frame.getSelectedFrame().history
                    .record(
                            translate("chaineOutil34"));
            frame.getSelectedFrame().refreshFigure();
        }
        // Remise à zéro pour la prochaine droite
        activate();
    }

    @Override
    public void initPreview() {
        CListeObjets clipboardObjects = frame.clipboardObjects;
        DrawingPanel panel = frame.getSelectedFrame().panel;
        CDroiteDirectionFixe ap = new CDroiteDirectionFixe(clipboardObjects,
                frame.currentColor(),
                frame.currentLineStyle(), panel.point, false,
                13);
        clipboardObjects.addObject(ap);
    }
}
