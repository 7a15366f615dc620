package app.tool;

import objets.CElementBase;
import objets.CLieuParPointLie;
import objets.CPointLie;
import taldalix.MainFrame;

/**
 * The locus of the point picked first, as the point linked to a line or a circle picked next
 * runs over it: a curve, or separate points for a discrete locus.
 */
public class LocusByLinkedPointTool extends PickingTool {

    private final boolean discrete;

    public LocusByLinkedPointTool(MainFrame frame, boolean discrete1) {
        super(frame, new long[] {POINTS, 4L}, new String[] {"lieuParPointLie1", "lieuParPointLie2"});
        discrete = discrete1;
    }

    @Override
    protected CElementBase create() {
        if (!(picked.get(1) instanceof CPointLie) || ((CPointLie) picked.get(1)).support == null
                || !point(0).dependsOn(picked.get(1))) {
            frame.getSelectedFrame().statusBar.showMessage(translate("lieuImpossible"));
            return null;
        }
        CLieuParPointLie locus = new CLieuParPointLie(objects(), null, false, frame.currentColor(), false,
                frame.currentLineStyle(), point(0), discrete ? 20 : 200, (CPointLie) picked.get(1));
        locus.discrete = discrete;
        return locus;
    }
}
