/*
 * Gives the shared transformation tool a symmetry about the one point picked, which it then uses
 * to make images of objects; the second hint is for the steps after the centre.
 */
package app.tool;

import objets.CPointAncetre;
import objets.CSymetrieCentrale;
import objets.CTransformation;
import taldalix.MainFrame;

/**
 * The images of objects by the symmetry about a point.
 */
public class CentralSymmetryTool extends TransformationTool {

    public CentralSymmetryTool(MainFrame frame) {
        super(frame, new long[] {PickingTool.POINTS}, new String[] {"symCentrale1", "symCentrale2"});
    }

    @Override
    protected CTransformation createTransformation() {
        return new CSymetrieCentrale(frame.getSelectedFrame().objects, null, false, (CPointAncetre) picked.get(0));
    }
}
