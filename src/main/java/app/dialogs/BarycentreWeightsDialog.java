package app.dialogs;

import objets.CBarycentre;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Modifies the weights of the points of a barycentre, each a number or a formula over the values
 * that stand before it.
 */
public class BarycentreWeightsDialog extends FormDialog {

    public BarycentreWeightsDialog(MainFrame frame, CBarycentre barycentre) {
        super(frame, translate("menuCreerBarycentre"), labels(barycentre), texts(barycentre),
                formulas(weights(barycentre), barycentre));
    }

    private static CValeurAssocieeAVariable[] weights(CBarycentre barycentre) {
        return barycentre.nodes.stream().map(n -> n.weight).toArray(CValeurAssocieeAVariable[]::new);
    }

    /** "Weight" and the name of the point. */
    private static String[] labels(CBarycentre barycentre) {
        return barycentre.nodes.stream().map(n -> translate("poids") + " " + n.point.getName()).toArray(String[]::new);
    }

    private static String[] texts(CBarycentre barycentre) {
        return barycentre.nodes.stream().map(n -> n.weight.getExpression()).toArray(String[]::new);
    }
}
