package app.dialogs;

import objets.CRepere;
import taldalix.MainFrame;
import util.CodeDecoder;

/**
 * The coordinates that the origin of a frame bears and the units of its axes (the abscissa of
 * I and the ordinate of J); OK refuses what is not a number, and a unit of 0.
 */
public class RepereDialog extends FormDialog {

    /**
     * @param modify not read: the dialog always modifies the frame given
     */
    public RepereDialog(MainFrame frame, CRepere repere, boolean modify) {
        super(frame, translate("modificationRepereDlg1"),
                new String[] {"menuAbscisseOrigine", "menuOrdonneeOrigine", "uniteAbscisses", "uniteOrdonnees"},
                new String[] {CodeDecoder.format(repere.originX, 6), CodeDecoder.format(repere.originY, 6),
                        CodeDecoder.format(repere.normeX, 6), CodeDecoder.format(repere.normeY, 6)},
                texts -> {
                    double[] v = new double[4];
                    try {
                        for (int i = 0; i < 4; i++)
                            v[i] = Double.parseDouble(texts[i].replace(',', '.'));
                    } catch (NumberFormatException e) {
                        return translate("erreurNombre");
                    }
                    if (v[2] == 0 || v[3] == 0)
                        return translate("erreurUniteNulle");
                    repere.originX = v[0];
                    repere.originY = v[1];
                    repere.normeX = v[2];
                    repere.normeY = v[3];
                    return null;
                });
    }
}
