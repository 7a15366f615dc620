/*
 * Each activation starts a new, empty CBarycentre. Each click on a point adds that point as a node
 * of weight 1, marks it in the side list and starts blinking. validate adds the barycentre when at
 * least two points were picked, then finishes and re-activates the tool.
 */
package app.tool;

import java.awt.Point;
import java.util.ArrayList;

import objets.*;
import taldalix.MainFrame;

/**
 * The centre of gravity of the points the user clicks, each of weight 1; Enter makes it.
 */
public class GravityCentreTool extends AbstractTool {

    private CBarycentre barycentre;

    public GravityCentreTool(MainFrame frame) {
        super(frame, true);
    }

    @Override
    public void activate() {
        super.activate();
        // The default cursor state accepts only points.
        frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS);
        frame.cursorState = frame.defaultCursorState;
        frame.setMessage(translate("centreGravite1"));
        barycentre = new CBarycentre(frame.getSelectedFrame().objects, null, false, frame.currentColor(), false, 0, 3,
                false, "", frame.indexFontSizeNames, frame.pointShape, new ArrayList<>(), false);
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        // A click on empty space adds nothing.
        if (element == null)
            return;
        barycentre.nodes.add(new CNoeudPondere(barycentre.listeObjets, (CPointAncetre) element,
                new CValeurAssocieeAVariable(barycentre.listeObjets, 1)));
        addToSideList(element);
        startBlinking();
    }

    @Override
    public void validate() {
        if (barycentre.nodes.size() < 2)
            frame.showWarning(translate("ch104"));
        else if (frame.tryAddElement(barycentre))
            frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil65"));
        // Re-activation replaces barycentre with a fresh one, even after the warning, so nodes
        // never carry over to the next round.
        finishTool();
        activate();
    }
}
