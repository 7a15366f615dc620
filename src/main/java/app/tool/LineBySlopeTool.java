package app.tool;

import objets.*;
import taldalix.MainFrame;

/**
 * The line through a point with a slope, in the frame of the figure, that is asked.
 */
public class LineBySlopeTool extends PickingTool {

    public LineBySlopeTool(MainFrame frame) {
        super(frame, new long[] {POINTS}, new String[] {"droiteCoef1"});
        needsFrame = true;
    }

    @Override
    protected CElementBase create() {
        CValeurAssocieeAVariable slope = askValue("menuCreerDroiteParCoef", "coefficientDirecteur", "1");
        return slope != null ? new CDroiteParCoef(objects(), frame.currentColor(), frame.currentLineStyle(),
                frame.indexFontSizeNames, point(0), objects().getRepere(), slope) : null;
    }
}
