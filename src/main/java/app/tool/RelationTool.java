/*
 * Answers a two-pick selection with a message instead of a new object. Once both objects are
 * picked, create hands them to facts, which measures the figure as it stands and maps each
 * relation key to whether it holds. report then turns the keys that hold into translated lines of
 * a dialog. report is the hook that TestFactTool replaces to show the same facts another way.
 */
package app.tool;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import objets.CCercle;
import objets.CDroiteAncetre;
import objets.CElementBase;
import objets.CElementGraphique;
import objets.CPointAncetre;
import objets.CSegment;
import taldalix.MainFrame;

/**
 * Says, in a message, which relations hold between the two objects clicked (points, lines,
 * circles), as the figure stands.
 */
public class RelationTool extends PickingTool {

    /**
     * Both picks take the same mask, so the two objects may come in either order; facts puts them
     * in order.
     */
    private static final long OBJECTS = POINTS | LINES | CIRCLES;

    /** The tolerance of the comparisons, in pixels. */
    private static final double EPSILON = 1e-6;

    public RelationTool(MainFrame frame) {
        super(frame, new long[] {OBJECTS, OBJECTS}, new String[] {"relation1", "relation2"});
    }

    private static boolean zero(double x) {
        return Math.abs(x) < EPSILON;
    }

    /** The distance of (x, y) to the whole line that carries d. */
    private static double lineDistance(CDroiteAncetre d, double x, double y) {
        // This is the cross product of (x, y) minus the origin with the direction, over the
        // direction's length: for origin (0, 0), direction (2, 0) and point (3, 4), |3·0 − 4·2| /
        // 2 = 4.
        return Math.abs((x - d.originX) * d.direction.y - (y - d.originY) * d.direction.x) / d.direction.length();
    }

    /**
     * The facts that may hold between the two objects, by their keys, each with whether it holds.
     */
    public static Map<String, Boolean> facts(CElementGraphique a, CElementGraphique b) {
        // The insertion order of this map is the order in which report lists the facts.
        Map<String, Boolean> facts = new LinkedHashMap<>();
        // When either object does not exist in the current figure, the map stays empty and report
        // shows the no-relation text.
        if (!a.exists || !b.exists)
            return facts;
        // A point is moved into a, so every pair with a point in it reaches the single point
        // branch below.
        if (b instanceof CPointAncetre && !(a instanceof CPointAncetre)) {
            CElementGraphique c = a;
            a = b;
            b = c;
        }
        if (a instanceof CPointAncetre) {
            CPointAncetre p = (CPointAncetre) a;
            if (b instanceof CPointAncetre)
                facts.put("relationConfondus", zero(Math.hypot(p.pointX - ((CPointAncetre) b).pointX,
                        p.pointY - ((CPointAncetre) b).pointY)));
            else
                facts.put("relationAppartient", zero(b.distanceTo(p.pointX, p.pointY, false)));
        } else if (a instanceof CDroiteAncetre && b instanceof CDroiteAncetre) {
            CDroiteAncetre d = (CDroiteAncetre) a, e = (CDroiteAncetre) b;
            double u = d.direction.length(), v = e.direction.length();
            // Dividing by both lengths gives the sine of the angle, and the 1e3 scale makes the
            // lines parallel only when that sine is below 1e-9. The perpendicular test does the
            // same with the cosine.
            boolean parallel = zero((d.direction.x * e.direction.y - d.direction.y * e.direction.x) / u / v * 1e3);
            facts.put("relationParalleles", parallel);
            // Parallel lines are the same line when the origin of e lies on d.
            facts.put("relationConfondues", parallel && zero(lineDistance(d, e.originX, e.originY)));
            facts.put("relationPerpendiculaires", zero((d.direction.x * e.direction.x + d.direction.y * e.direction.y) / u / v * 1e3));
            // Only two segments get a same-length fact, compared through their direction lengths.
            if (d instanceof CSegment && e instanceof CSegment)
                facts.put("relationMemeLongueur", zero(u - v));
        } else if (a instanceof CCercle && b instanceof CCercle) {
            CCercle c = (CCercle) a, k = (CCercle) b;
            double d = Math.hypot(c.centerX - k.centerX, c.centerY - k.centerY);
            facts.put("relationConcentriques", zero(d));
            facts.put("relationMemeRayon", zero(c.radius - k.radius));
            // Tangency needs distinct centres and a centre distance equal to the sum of the radii
            // or to their difference. Two concentric circles are never reported tangent, even when
            // their radii are equal.
            facts.put("relationTangents", !zero(d) && (zero(d - c.radius - k.radius) || zero(d - Math.abs(c.radius - k.radius))));
        } else {
            // The remaining pairs are taken as one line and one circle, in either order.
            CDroiteAncetre d = (CDroiteAncetre) (a instanceof CDroiteAncetre ? a : b);
            CCercle c = (CCercle) (a instanceof CCercle ? a : b);
            facts.put("relationTangente", zero(lineDistance(d, c.centerX, c.centerY) - c.radius));
            facts.put("relationPasseParCentre", zero(lineDistance(d, c.centerX, c.centerY)));
        }
        return facts;
    }

    /** The names of the objects, to tell of them, when they have some. */
    protected String names() {
        String names = picked.get(0).getName() + ", " + picked.get(1).getName();
        // When both names are empty the joined text is just ", ", so no header is shown; otherwise
        // it reads "A, B : ".
        return names.equals(", ") ? "" : names + " : ";
    }

    /**
     * Tells what holds between the two objects picked.
     */
    protected void report(Map<String, Boolean> facts) {
        StringBuilder b = new StringBuilder();
        facts.forEach((key, holds) -> {
            if (holds)
                b.append(translate(key)).append('\n');
        });
        // When no fact holds, or the map is empty, the no-relation text takes the place of the
        // list.
        JOptionPane.showMessageDialog(frame, names() + "\n" + (b.length() == 0 ? translate("relationAucune") : b),
                translate("menuRelation"), JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    protected CElementBase create() {
        // Returning null means the picks produce no object in the figure.
        report(facts(picked.get(0), picked.get(1)));
        return null;
    }
}
