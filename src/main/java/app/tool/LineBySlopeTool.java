package app.tool;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.*;
import taldalix.MainFrame;

/**
 * The line through a point with a slope, in the frame of the figure, that is asked.
 */
public class LineBySlopeTool extends PickingTool {

    public LineBySlopeTool(MainFrame frame) {
        super(frame, new long[] {POINTS}, new String[] {"droiteCoef1"});
    }

    @Override
    public boolean hasFigure() {
        return super.hasFigure() && frame.getSelectedFrame().objects.getRepere() != null;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDeRepere");
    }

    @Override
    protected CElementBase create() {
        CValeurAssocieeAVariable slope = new CValeurAssocieeAVariable(objects(), 0);
        FormDialog dlg = new FormDialog(frame, translate("menuCreerDroiteParCoef"), new String[] {"coefficientDirecteur"},
                new String[] {"1"}, texts -> {
                    try {
                        slope.setFormula(texts[0], null);
                        return null;
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                });
        dlg.setVisible(true);
        return dlg.isConfirmed() ? new CDroiteParCoef(objects(), frame.currentColor(), frame.currentLineStyle(),
                frame.indexFontSizeNames, point(0), objects().getRepere(), slope) : null;
    }
}
