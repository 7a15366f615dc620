package app.tool;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;

import app.dialogs.BarycentreDialog;
import taldalix.MainFrame;
import objets.CBarycentre;
import objets.CCommentaire;
import objets.CElementGraphique;
import objets.CListeObjets;
import objets.CNoeudPondere;
import objets.CPointAncetre;
import objets.CValeurAssocieeAVariable;

/**
 * Outil de création d'un barycentre.
 */
public class BarycentreTool extends AbstractTool {
    /**
     * Le dernier point sur lequel l'utilisateur a cliqué.
     */
    private CPointAncetre lastPoint;
    /**
     * Le barycentre en élaboration
     */
    private CBarycentre barycentre;

    /**
     * Initialise l'outil.
     * @param frame         La fenêtre parent.
     */
    public BarycentreTool(MainFrame frame) {
        super(frame, true);
    }

    /**
     * Actions à effectuer lors de l'activation de l'outil.
     */
    @Override
    public void activate() {
        super.activate();
        frame.defaultCursorState.setAcceptedTypes(PickingTool.POINTS);
        frame.cursorState=frame.defaultCursorState;
        frame.setMessage(translate("barycentre1"));
        // Every activation starts a new barycentre, and any partly built one is discarded.
        barycentre = null;
    }

    /**
     * Actions à effectuer lors de la désactivation de l'outil.
     */
    @Override
    public void deactivate() {
        barycentre=null;
        super.deactivate();
    }

    /**
     * Méthode à exécuter lorsque l'utilisateur clique sur un point.
     * @param element   L'objet graphique créé.
     * @param where     Le point où l'utilisateur a cliqué.
     */
    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (element == null)
            return;
        // L'objet cliqué est un point
        lastPoint = (CPointAncetre) element;
        CListeObjets liste=element.listeObjets;
        addToMainList(element);
        // The barycentre is created on the first click and gains one weighted node per click.
        if (barycentre==null) {
            ArrayList<CNoeudPondere> nodes=new ArrayList<CNoeudPondere>();
            barycentre= new CBarycentre(liste, null, false, frame.currentColor(), false, 0, 3, false, "", frame.indexFontSizeNames, frame.pointShape, nodes, false);
        }
        // Each point starts with a weight of 1.0 until the dialog changes it.
        CValeurAssocieeAVariable poids=new CValeurAssocieeAVariable(liste, 1.0);
        CNoeudPondere noeud=new CNoeudPondere(liste, lastPoint, poids);
        barycentre.nodes.add(noeud);
        frame.getSelectedFrame().clearSelection();
        // Boîte de dialogue de saisie du poids du point
        BarycentreDialog dlg= new BarycentreDialog(frame, barycentre, poids, false);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        // On confirmation, a label with the weight's name is attached to the point, sized by
        // MainFrame.scale: 13 at scale 1, 26 at scale 2.
        if (dlg.isConfirmed()) {
        	double coef=MainFrame.scale;
            CCommentaire commentaire = new CCommentaire(liste, null, false, Color.blue, 0, 0, 0, (int) (10 * coef), false, 
            		lastPoint, (int) (13 * coef), 1, true, new Color(230, 230, 246), poids.getExpression(), 1, 0);
            commentaire.reposition(false, frame.getSelectedFrame().dimensions);
            addToMainList(commentaire);
        }
        else {
        	// On cancel, the node is removed and the point just appended to objectList is dropped,
        	// so the click leaves no trace.
        	barycentre.nodes.remove(noeud);
        	frame.objectList.remove(frame.objectList.size() - 1);
        	frame.getSelectedFrame().resetView();
            startBlinking();
        }
    }

    /**
     * Valide le barycentre en cours.
     * Il doit comporter au moins deux points non tous de poids nuls.
     */
    @Override
    public void validate() {
        // No point yet, fewer than two points, or a weight sum of zero, shows a warning and calls
        // activate, which discards the barycentre.
        if (barycentre==null || barycentre.nodes.size()<2) {
            frame.showWarning(translate("ch104"));
            activate();
        }
        else if (barycentre.getWeightSum(false)==0) {
            frame.showWarning(translate("ch105"));
            activate();
        }
        else {
            if (frame.tryAddElement(barycentre)) {
                barycentre.setName(frame.getNewPointName());
                frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil65"));
                frame.getSelectedFrame().refreshFigure();
            }
            // Finishing and re-activating happen whether or not tryAddElement succeeded.
            finishTool();
            activate();
        }
    }
}
