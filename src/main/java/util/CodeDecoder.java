package util;

import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Base64;

import outils.Vector2;

/**
 * Numeric and geometric helpers shared by the objects and tools, and the decoding of the figure
 * code (a figure file's bytes in base64).
 */
public class CodeDecoder {

    /** Below this, a value is taken as zero. */
    public static final double EPSILON = 1e-9;

    /** Coordinates beyond this, in pixels, are off the drawing plane. */
    public static final double PLANE_LIMIT = 1e6;

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * Tells whether (x, y) is a usable position on the drawing plane.
     */
    public static boolean isOnGrid(double x, double y) {
        return Math.abs(x) < PLANE_LIMIT && Math.abs(y) < PLANE_LIMIT;
    }

    public static byte[] decode(String code) {
        return Base64.getMimeDecoder().decode(code.trim());
    }

    /**
     * The value rounded to at most the given number of decimals, with a dot and no trailing zeros.
     */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return Double.toString(value);
        BigDecimal b = new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.signum() == 0 ? "0" : b.toPlainString();
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static boolean areCollinear(Vector2 u, Vector2 v) {
        return isZero((u.x * v.y - u.y * v.x) / Math.max(1, u.length() * v.length()));
    }

    /**
     * Intersection of the line through (x1, y1) with direction u and the line through (x2, y2)
     * with direction v. Returns 0 for parallel lines, 1 for one same line, 2 when the lines cut
     * each other: the point is then written into result.
     */
    public static int intersect(double x1, double y1, Vector2 u, double x2, double y2, Vector2 v,
                                Point2D.Double result) {
        double det = u.x * v.y - u.y * v.x;
        if (isZero(det / Math.max(1, u.length() * v.length()))) {
            Vector2 w = new Vector2(x1, y1, x2, y2);
            return areCollinear(u, w) ? 1 : 0;
        }
        double t = ((x2 - x1) * v.y - (y2 - y1) * v.x) / det;
        result.x = x1 + t * u.x;
        result.y = y1 + t * u.y;
        return 2;
    }

    /**
     * Orthogonal projection of (x, y) on the line through (lx, ly) with direction u, written into
     * result.
     */
    public static void projectOnLine(double x, double y, double lx, double ly, Vector2 u, Point2D.Double result) {
        double n2 = u.x * u.x + u.y * u.y;
        double t = n2 == 0 ? 0 : ((x - lx) * u.x + (y - ly) * u.y) / n2;
        result.x = lx + t * u.x;
        result.y = ly + t * u.y;
    }

    /**
     * The text with the characters that HTML reserves, and those outside ASCII, as entities.
     */
    public static String toHtml(String text) {
        StringBuilder b = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                default:
                    if (c > 127) b.append("&#").append((int) c).append(';');
                    else b.append(c);
            }
        }
        return b.toString();
    }
}
