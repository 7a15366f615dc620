package app.tool;

import objets.CElementBase;
import objets.CLieuObjetParPointLie;
import objets.CPointLie;
import taldalix.MainFrame;

/**
 * The locus of the object picked first, as the point linked to a line or a circle picked next
 * runs over it: the traces of the object, drawn as one object.
 */
public class ObjectLocusTool extends PickingTool {

    /** The objects whose traces a locus draws. */
    public static final long TRACEABLE = POINTS | LINES | CIRCLES | POLYGONS | 262144L;

    public ObjectLocusTool(MainFrame frame) {
        super(frame, new long[] {TRACEABLE, 4L}, new String[] {"lieuObjets1", "lieuParPointLie2"});
    }

    @Override
    public boolean hasFigure() {
        return super.hasFigure() && objects().countWithFlag(4L) != 0;
    }

    @Override
    public String getStatusText() {
        return translate("messagePasDePointLie");
    }

    @Override
    protected CElementBase create() {
        CPointLie linked = picked.get(1) instanceof CPointLie ? (CPointLie) picked.get(1) : null;
        if (linked == null || linked.support == null || !picked.get(0).dependsOn(linked)) {
            frame.getSelectedFrame().statusBar.showMessage(translate("lieuImpossible"));
            return null;
        }
        return new CLieuObjetParPointLie(objects(), frame.currentColor(), picked.get(0), 30, linked);
    }
}
