package util;

import java.awt.Font;

public class FontFactory {

    /**
     * A dialog font of the given size times the given factor, rounded to whole points.
     */
    public static Font createFont(double size, int style, double factor) {
        return new Font(Font.DIALOG, style, (int) Math.round(size * factor));
    }
}
