package app.dialogs;

import core.EvaluationException;
import objets.CBarycentre;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Modifies the weights of the points of a barycentre: OK gives them the formulas typed, when
 * all are valid.
 */
public class BarycentreDialog2 extends FormDialog {

    public BarycentreDialog2(MainFrame frame, CBarycentre barycentre) {
        super(frame, translate("barycentre1"), labels(barycentre), weights(barycentre), texts -> {
            CValeurAssocieeAVariable[] values = new CValeurAssocieeAVariable[texts.length];
            for (int i = 0; i < texts.length; i++)
                try {
                    values[i] = new CValeurAssocieeAVariable(barycentre.listeObjets, 0);
                    values[i].setFormula(texts[i], barycentre);
                } catch (EvaluationException e) {
                    return e.getMessage();
                }
            for (int i = 0; i < texts.length; i++)
                barycentre.nodes.get(i).weight = values[i];
            return null;
        });
    }

    private static String[] labels(CBarycentre barycentre) {
        String[] labels = new String[barycentre.nodes.size()];
        for (int i = 0; i < labels.length; i++)
            labels[i] = translate("poids") + " " + barycentre.nodes.get(i).point.getName();
        return labels;
    }

    private static String[] weights(CBarycentre barycentre) {
        String[] weights = new String[barycentre.nodes.size()];
        for (int i = 0; i < weights.length; i++)
            weights[i] = barycentre.nodes.get(i).weight.getExpression();
        return weights;
    }
}
