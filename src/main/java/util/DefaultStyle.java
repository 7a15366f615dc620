package util;

/**
 * A line style: a dash pattern (0 for a full line) and a thickness in pixels.
 */
public class DefaultStyle {

    public static final DefaultStyle NORMAL = new DefaultStyle(0, 1);
    public static final DefaultStyle STANDARD = NORMAL;
    public static final DefaultStyle LINE_STYLE = NORMAL;
    public static final DefaultStyle DOTTED = new DefaultStyle(1, 1);
    public static final DefaultStyle PERPENDICULAR_STYLE = DOTTED;
    public static final DefaultStyle EMPHASIS = new DefaultStyle(0, 2);
    public static final DefaultStyle MARK_STYLE = EMPHASIS;

    public int pattern;

    public int thickness;

    public DefaultStyle(int pattern, int thickness) {
        this.pattern = pattern;
        this.thickness = thickness;
    }
}
