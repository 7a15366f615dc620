package app.tool;

import app.dialogs.VectorProductPointDialog;
import objets.*;
import taldalix.MainFrame;

/**
 * The point M of a point A, a vector u and a number k such that AM = k u; the number is asked.
 */
public class VectorProductPointTool extends PickingTool {

    public VectorProductPointTool(MainFrame frame) {
        super(frame, new long[] {POINTS, 1024L}, new String[] {"multVect1", "multVect2"});
    }

    @Override
    protected CElementBase create() {
        CPointParMultVect p = new CPointParMultVect(objects(), null, false, frame.currentColor(), false, 0, 0, false,
                "", frame.indexFontSizeNames, frame.pointShape, point(0), (CVecteur) picked.get(1), null, false);
        VectorProductPointDialog dlg = new VectorProductPointDialog(frame, p, false);
        dlg.setVisible(true);
        return dlg.isConfirmed() ? p : null;
    }
}
