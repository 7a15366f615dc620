/*
 * Asks how many points a locus is drawn with, and stores the count in the locus only when it is a
 * whole number of at least 2.
 */
package dialogs;

import app.dialogs.FormDialog;
import objets.CLieuParVariable;
import taldalix.MainFrame;

/**
 * Asks from how many positions of the variable a locus is drawn: two at least.
 */
public class LocusDialog extends FormDialog {

    public LocusDialog(MainFrame frame, CLieuParVariable locus) {
        super(frame, translate("menuCreerLieuParVariable"), new String[] {"nombrePoints"},
                new String[] {Integer.toString(locus.pointCount)}, texts -> {
                    try {
                        int count = Integer.parseInt(texts[0].trim());
                        // A count below 2 and text that does not parse give the same message: 1 is
                        // refused and 2 accepted, and surrounding spaces are trimmed first.
                        if (count < 2)
                            return translate("erreurNombrePoints");
                        locus.pointCount = count;
                        return null;
                    } catch (NumberFormatException e) {
                        return translate("erreurNombrePoints");
                    }
                });
    }
}
