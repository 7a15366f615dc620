package util;

/**
 * A line style: a dash pattern (0 for a full line) and a thickness in pixels.
 */
public class DefaultStyle {

    public static final DefaultStyle NORMAL = new DefaultStyle(0, 1);
    public static final DefaultStyle DOTTED = new DefaultStyle(1, 1);
    public static final DefaultStyle MARK_STYLE = new DefaultStyle(0, 2);

    public int pattern;

    public int thickness;

    public DefaultStyle(int pattern, int thickness) {
        this.pattern = pattern;
        this.thickness = thickness;
    }
}
