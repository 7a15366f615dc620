package drawing;

/**
 * The area a figure is drawn into: its width and height in pixels.
 */
public class DrawContext {

    public int width;

    public int height;

    public DrawContext(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Tells whether the point (x, y) lies inside the area, borders included.
     */
    public boolean contains(double x, double y) {
        return x >= 0 && y >= 0 && x <= width && y <= height;
    }
}
