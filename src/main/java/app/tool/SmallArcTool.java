package app.tool;

import app.dialogs.ArcDialog;
import taldalix.MainFrame;
import objets.CArcDeCercle;
import objets.CListeObjets;
import objets.CValeurAngle;

/**
 * Cet outil permet de tracer des arcs de cercle inférieurs à Pi à partir des points
 */
public class SmallArcTool extends TwoPointTool{

    public SmallArcTool(MainFrame frame) {
        super(frame);
    }

    @Override
    protected boolean isPersistent() {
        return true;
    }

    @Override
    public void complete() {
        CListeObjets objectList = frame.getSelectedFrame().objects;
        // On crée un angle de valeur nulle pour le moment
        CValeurAngle angle = new CValeurAngle(objectList,0.0, "0");
        // The arc is built before the dialog so the dialog can set its parameters. It is added to
        // the figure only on confirm.
        CArcDeCercle cercle = createArc(angle);
        // Mais il reste à définir les paramètres de l'arc
        ArcDialog arcDialog = new ArcDialog(frame,cercle, false);
        arcDialog.setLocationRelativeTo(frame);
        arcDialog.setVisible(true);
        if (arcDialog.isConfirmed()) {
            if (frame.tryAddElement(cercle)) {
                frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil28"));
            }
            // On sort de l'outil
            finishTool();
        }
        // Runs whether or not the dialog was confirmed, resetting the tool for the next arc.
        activate();
    }

    /**
     * The arc this tool makes, by the angle: a minor one.
     */
    protected CArcDeCercle createArc(CValeurAngle angle) {
        return ArcTool.newArc(frame, ArcTool.MINOR, firstPoint, secondPoint, null, angle);
    }

    @Override
    public String getHint(int n) {
        // Hint for step 1 to 3. Any other n gives an empty text.
        switch (n) {
            case 1:
                return translate("arcPetitParPointFinal1");
            case 2:
                return translate("arcPetitParPointFinal2");
            case 3:
                return translate("arcPetitParAngle3");
            default:
                return "";
        }
    }

}
