package outils;

import objets.CPointAncetre;

/**
 * A vector of the plane, in pixel coordinates.
 */
public class Vector2 {

    public double x;

    public double y;

    public Vector2() {
    }

    /**
     * The vector from the first point to the second.
     */
    public Vector2(CPointAncetre from, CPointAncetre to) {
        this(from.pointX, from.pointY, to.pointX, to.pointY);
    }

    /**
     * The vector from (x1, y1) to (x2, y2).
     */
    public Vector2(double x1, double y1, double x2, double y2) {
        x = x2 - x1;
        y = y2 - y1;
    }

    public double length() {
        return Math.sqrt(x * x + y * y);
    }
}
