package util;

import java.awt.Color;

public class GeometryFactory {

    private static final Color[] PALETTE = {Color.black, Color.red, Color.blue, new Color(0, 128, 0),
            new Color(128, 0, 128), Color.gray, Color.orange, Color.magenta, Color.cyan};

    /**
     * The colour of the given index in the default palette.
     */
    public static Color getColor(int index) {
        return PALETTE[index % PALETTE.length];
    }
}
