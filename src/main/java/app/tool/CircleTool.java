package app.tool;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CCercleOA;
import objets.CCercleOR;
import objets.CElementBase;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * The circle of a centre through a point, or of a centre and a radius that a dialog asks.
 */
public class CircleTool extends PickingTool {

    private final boolean byRadius;

    public CircleTool(MainFrame frame, boolean byRadius1) {
        super(frame, byRadius1 ? new long[] {POINTS} : new long[] {POINTS, POINTS},
                byRadius1 ? new String[] {"cercleOR1"} : new String[] {"cercleOA1", "cercleOA2"});
        byRadius = byRadius1;
    }

    @Override
    protected CElementBase create() {
        if (!byRadius)
            return new CCercleOA(objects(), null, false, frame.currentColor(), false, frame.currentLineStyle(),
                    point(0), point(1));
        CValeurAssocieeAVariable radius = new CValeurAssocieeAVariable(objects(), 0);
        FormDialog dialog = new FormDialog(frame, translate("menuCreerCercleOR"), new String[] {"rayon"},
                new String[] {""}, texts -> {
                    try {
                        radius.setFormula(texts[0], null);
                        return null;
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                });
        dialog.setVisible(true);
        if (!dialog.isConfirmed())
            return null;
        return new CCercleOR(objects(), null, false, frame.currentColor(), false, frame.currentLineStyle(), point(0),
                radius);
    }
}
