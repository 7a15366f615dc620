package app.tool;

import objets.CElementBase;
import objets.CLongueurUnite;
import taldalix.MainFrame;

/**
 * Makes the distance of two points clicked the unit length of the figure.
 */
public class UnitLengthTool extends PickingTool {

    public UnitLengthTool(MainFrame frame) {
        super(frame, new long[] {POINTS, POINTS}, new String[] {"longueurUnite1", "longueurUnite2"});
    }

    @Override
    protected CElementBase create() {
        return new CLongueurUnite(objects(), point(0), point(1));
    }
}
