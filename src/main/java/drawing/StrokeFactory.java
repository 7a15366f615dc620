package drawing;

import java.awt.BasicStroke;

import objets.CListeObjets;
import util.DefaultStyle;

public class StrokeFactory {

    /** The dash patterns of the line styles, in pixels: full, dotted, dashed, dash-dot. */
    private static final float[][] PATTERNS = {null, {2, 3}, {8, 4}, {8, 3, 2, 3}};

    /**
     * The stroke of a line style, its thickness and dashes scaled by the list's scale factor.
     */
    public static BasicStroke createStroke(DefaultStyle style, CListeObjets liste) {
        float scale = (float) ((liste != null) ? liste.scaleFactor : 1);
        float[] pattern = PATTERNS[style.pattern % PATTERNS.length];
        if (pattern == null)
            return new BasicStroke(style.thickness * scale);
        float[] dash = new float[pattern.length];
        for (int i = 0; i < dash.length; i++)
            dash[i] = pattern[i] * scale;
        return new BasicStroke(style.thickness * scale, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
    }
}
