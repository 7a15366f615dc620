/*
 * Makes a point from a complex value in a frame object that the user picks. hasFigure offers the
 * tool only when the figure holds an object carrying the same flag that the pick filter uses, and
 * create casts the picked object to CRepere. create then builds the point and opens one of two
 * dialogs: a two-field form whose coordinates are joined into one complex formula, or the affix
 * dialog. The point is returned only if that dialog was confirmed.
 */
package app.tool;

import app.dialogs.FormDialog;
import core.EvaluationException;
import dialogs.AffixePointDialog;
import objets.*;
import taldalix.MainFrame;

/**
 * The point of a given affix, or of given coordinates, in a frame the user clicks; the affix,
 * or the coordinates, are asked.
 */
public class AffixPointTool extends PickingTool {

    private final boolean coordinates;

    public AffixPointTool(MainFrame frame, boolean coordinates1) {
        super(frame, new long[] {67108864L}, new String[] {"repereClic"});
        coordinates = coordinates1;
    }

    @Override
    public boolean hasFigure() {
        // The tool is offered only when the figure has at least one object carrying the flag the
        // pick asks for.
        return super.hasFigure() && frame.getSelectedFrame().objects.countWithFlag(67108864L) != 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeRepere");
    }

    @Override
    protected CElementBase create() {
        CPointParAffixe p = new CPointParAffixe(objects(), null, false, frame.currentColor(), false, 0, 0, false, "",
                frame.indexFontSizeNames, frame.pointShape, (CRepere) picked.get(0), null, false);
        FormDialog dlg = coordinates
                ? new FormDialog(frame, translate("menuCreerPointParCoordonnees"), new String[] {"abscisse", "ordonnee"},
                new String[] {"0", "0"}, texts -> {
                    CValeurAssocieeComp value = new CValeurAssocieeComp(objects());
                    try {
                        // Each coordinate is parsed on its own first, so a syntax error in either
                        // field is thrown on the user's own text; the parse results are discarded.
                        CNoeudCalcul.parse(texts[0], objects(), null, null, false);
                        CNoeudCalcul.parse(texts[1], objects(), null, null, false);
                        // The brackets keep each text whole: the texts "1" and "2+3" give
                        // (1)+i*(2+3), whereas without them the 3 would be added to the real part.
                        value.setFormula("(" + texts[0] + ")+i*(" + texts[1] + ")", null);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    // The point only gets its value once both texts have been checked; on error
                    // the message goes back to the form instead.
                    p.complexValue = value;
                    return null;
                })
                : new AffixePointDialog(frame, p, false);
        dlg.setVisible(true);
        return dlg.isConfirmed() ? p : null;
    }
}
