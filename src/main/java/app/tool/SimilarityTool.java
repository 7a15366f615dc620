package app.tool;

import app.dialogs.FormDialog;
import objets.CListeObjets;
import objets.CPointAncetre;
import objets.CSimilitude;
import objets.CTransformation;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * The images of objects by the similarity of a centre the user picks, and of a ratio and an angle
 * (in the angle unit of the figure) that are asked.
 */
public class SimilarityTool extends TransformationTool {

    public SimilarityTool(MainFrame frame) {
        super(frame, new long[] {PickingTool.POINTS}, new String[] {"similitude1", "similitude2"});
    }

    @Override
    protected CTransformation createTransformation() {
        CListeObjets objects = frame.getSelectedFrame().objects;
        CValeurAssocieeAVariable ratio = new CValeurAssocieeAVariable(objects, 1);
        CValeurAssocieeAVariable angle = new CValeurAssocieeAVariable(objects, 0);
        FormDialog dlg = new FormDialog(frame, translate("menuImageParSimilitude"),
                new String[] {"rapportSimilitude", "angleSimilitude"}, new String[] {"1", "0"},
                FormDialog.formulas(new CValeurAssocieeAVariable[] {ratio, angle}, null));
        dlg.setVisible(true);
        return dlg.isConfirmed()
                ? new CSimilitude(objects, null, false, (CPointAncetre) picked.get(0), ratio, angle) : null;
    }
}
