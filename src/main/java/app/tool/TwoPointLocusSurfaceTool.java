package app.tool;

import java.awt.Point;

import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CLieuDeBase;
import objets.CPointAncetre;
import objets.CSurfaceLieuDeuxPoints;

/**
 * Outil de création d'une surface délimitée par un lieu et par
 * deux points extrémités.
 */
public class TwoPointLocusSurfaceTool extends AbstractTool {
    /**
     * Le lieu sur lequel la surface doit être construite.
     */
    private CLieuDeBase locus;
    /**
     * Le premier point.
     */
    private CPointAncetre pointOne;
    /**
     * Le deuxième point.
     */
    private CPointAncetre pointTwo;

    /**
     * Initialise l'outil.
     * @param frame  La fenêtre parent.
     */
    public TwoPointLocusSurfaceTool(MainFrame frame) {
        super(frame, true);
    }

    /**
     * Actions à effectuer lors de l'activation de l'outil.
     */
    @Override
    public void activate() {
        super.activate();
        locus=null;
        pointOne=null;
        pointTwo=null;
        frame.cursorState=frame.defaultCursorState;
        // The first click accepts only type 262144, which is cast to the locus below.
        frame.cursorState.setAcceptedTypes(262144L);
        frame.setMessage(translate("surfaceLieuDeuxPoints1"));
    }

    /**
     * Méthode à exécuter lorsque l'utilisateur clique sur l'écran.
     * @param element   L'objet graphique créé.
     * @param where     Le point où l'utilisateur a cliqué.
     */
    @Override
    public boolean takesEmptyClicks() {
        return false;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        // Clicks come in a fixed order: locus, first point, second point. The null fields track
        // which step is next.
        if (locus==null) {
            locus=(CLieuDeBase) element;
            addToMainList(locus);
            startBlinking();
            frame.setMessage(translate("surfaceLieuDeuxPoints2"));
            // The accepted types widen only once the locus is chosen, and this mask stays for both
            // points.
            frame.cursorState.setAcceptedTypes(PickingTool.POINTS);
        }
        else if (pointOne==null) {
            pointOne=(CPointAncetre) element;
            addToMainList(pointOne);
            startBlinking();
            frame.setMessage(translate("surfaceLieuDeuxPoints3"));
        }
        else {
            // The second point is not added to objectList, and the surface is built immediately.
            pointTwo=(CPointAncetre) element;
            complete();
        }
    }

    /**
     * Actions à effectuer quand le deuxième point a été sélectionné.
     */
    @Override
    public void complete() {
        CSurfaceLieuDeuxPoints surface=new CSurfaceLieuDeuxPoints(frame.getSelectedFrame().objects, null, false, frame.currentColor(), false,
                    frame.currentFillStyle(), locus, pointOne, pointTwo);
        if (frame.tryAddElement(surface)) frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil38"));
        // The tool resets and re-activates even when adding the surface failed, so the next click
        // picks a new locus.
        finishTool();
        activate();
    }
}
