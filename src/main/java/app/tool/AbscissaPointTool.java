package app.tool;

import app.dialogs.AbscissaPointDialog;
import objets.*;
import taldalix.MainFrame;

/**
 * The point of abscissa x on the line of two points O and I: OM = x OI; the abscissa is asked.
 */
public class AbscissaPointTool extends PickingTool {

    public AbscissaPointTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"abscisse1", "abscisse2"});
    }

    @Override
    protected CElementBase create() {
        CPointParAbscisse p = new CPointParAbscisse(objects(), null, false, frame.currentColor(), false, 0, 0, false,
                "", frame.indexFontSizeNames, frame.pointShape, point(0), point(1), null, false);
        AbscissaPointDialog dlg = new AbscissaPointDialog(frame, p, false);
        dlg.setVisible(true);
        return dlg.isConfirmed() ? p : null;
    }
}
