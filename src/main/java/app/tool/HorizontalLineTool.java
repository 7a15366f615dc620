package app.tool;

import java.awt.Point;

import taldalix.DrawingPanel;
import taldalix.MainFrame;
import objets.CDroiteDirectionFixe;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CPointAncetre;

/**
 * Outil de création d'une droite de direction fixe passant par un point.
 */
public class HorizontalLineTool extends AbstractTool {
    /**
     * Le point par lequel passe la droite.
     */
    CPointAncetre point;

    /**
     * Initialise l'outil.
     * @param frame La fenêtre associée.
     */
    public HorizontalLineTool(MainFrame frame) {
        // No blink timer is used, so deactivate calls cancelTool, which keeps objectList.
        super(frame, false);
    }

    /**
     * Cet outil est persistant.
     */
    @Override
    protected boolean isPersistent() {
        return true;
    }

    /**
     * Actions à effectuer lors de l'activation de l'outil.
     */
    @Override
    public void activate() {
        super.activate();
        point=null;
        frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS);
        frame.cursorState=frame.defaultCursorState;
        frame.setMessage(translate("droiteHorizontale1"));
        // The preview is rebuilt on every activation, after super.activate has emptied the preview
        // list.
        initPreview();
    }

    /**
     * Méthode exécutée quand l'utilisateur clique sur un point.
     * @param element       L'élément graphique créé.
     * @param clickPoint    Le point où l'utilisateur a cliqué.
     */
    @Override
    public void onClick(CElementGraphique element, Point clickPoint) {
        // Only the first click counts. complete re-activates the tool, which sets point back to
        // null for the next line.
        if (point==null) {
            // A click on empty space creates a new point at the click position.
            if (element==null) point=frame.createPoint(clickPoint.getX(), clickPoint.getY(), false);
            else point=(CPointAncetre) element;
            complete();
        }
    }

    /**
     * Crée la droite passant par le point choisi.
     */
    @Override
    public void complete() {
        // The created line takes its font size from indexFontSizeNames, while the preview uses a
        // fixed 13.
        CDroiteDirectionFixe fixe=new CDroiteDirectionFixe(frame.getSelectedFrame().objects,
        frame.currentColor(), frame.currentLineStyle(), point, true, frame.indexFontSizeNames);
        if (frame.tryAddElement(fixe)) {
            frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil33"));
            frame.getSelectedFrame().refreshFigure();
        }
        finishTool();
        activate();
    }

    /**
     * Initialise la liste des objets à montrer en prévisualisation.
     */
    @Override
    public void initPreview() {
        CListeObjets liste=frame.clipboardObjects;
        DrawingPanel panel=frame.getSelectedFrame().panel;
        // The preview line passes through the drawing panel's point, so it follows the cursor.
        liste.addObject(new CDroiteDirectionFixe(liste, frame.currentColor(), frame.currentLineStyle(), panel.point, true, 13));
    }

}
