package app.tool;

import java.awt.Point;

import objets.CDroiteAncetre;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CEquationDroite;
import objets.CPointAncetre;
import taldalix.MainFrame;

/**
 * Shows the equation of a line in the frame of the figure: where the line was clicked, or
 * hanging from a point picked next.
 */
public class LineEquationTool extends PickingTool {

    private final boolean linked;

    /** Where the line was clicked. */
    private Point place;

    public LineEquationTool(MainFrame frame, boolean linked1) {
        super(frame, linked1 ? new long[] {LINES, POINTS} : new long[] {LINES},
                linked1 ? new String[] {"equationDroite1", "equationDroite2"} : new String[] {"equationDroite1"});
        linked = linked1;
        needsFrame = true;
    }

    @Override
    public void onClick(CElementGraphique element, Point where) {
        if (picked.isEmpty())
            place = where;
        super.onClick(element, where);
    }

    @Override
    protected CElementBase create() {
        CPointAncetre point = linked ? point(1) : null;
        return new CEquationDroite(objects(), frame.currentColor(), linked ? 10 : place.x + 5,
                linked ? 10 : place.y + 5, point, frame.indexFontSizeDisplays,
                frame.getSelectedFrame().document.font, (CDroiteAncetre) picked.get(0));
    }
}
