package app.selection;

import objets.CElementGraphique;
import objets.CPointAncetrePointsMobiles;

/**
 * The objects found near the mouse, sorted by type: for each of the 39 type bits, how many were
 * found and the first two of them.
 */
public class SearchResult {

    /** The objects of one type found. */
    public static class TypeEntry {
        public int count;
        public CElementGraphique first;
        public CElementGraphique second;
    }

    public final TypeEntry[] byType = new TypeEntry[39];

    /** How many objects were found, and of how many types; the mask of those types. */
    public int count;
    public byte typeCount;
    public long typeMask;

    /** A point the mouse can move among them, how many such points, and another object found. */
    public CPointAncetrePointsMobiles movablePoint;
    public int pointCount;
    public CElementGraphique otherObject;

    public SearchResult() {
        for (int i = 0; i < byType.length; i++)
            byType[i] = new TypeEntry();
    }

    public void clear() {
        for (TypeEntry t : byType) {
            t.count = 0;
            t.first = t.second = null;
        }
        count = typeCount = 0;
        typeMask = 0;
        movablePoint = null;
        pointCount = 0;
        otherObject = null;
    }

    /**
     * Adds an object found, under its type.
     */
    public void add(CElementGraphique e) {
        int bit = Long.numberOfTrailingZeros(e.getType());
        if (bit >= byType.length)
            return;
        TypeEntry t = byType[bit];
        if (t.count == 0) {
            typeCount++;
            typeMask |= e.getType();
            t.first = e;
        } else if (t.count == 1)
            t.second = e;
        t.count++;
        count++;
        if (e instanceof CPointAncetrePointsMobiles && ((CPointAncetrePointsMobiles) e).movable) {
            if (movablePoint == null)
                movablePoint = (CPointAncetrePointsMobiles) e;
            pointCount++;
        } else if (otherObject == null)
            otherObject = e;
    }

    /**
     * How many types the objects found other than the movable points are of.
     */
    public int otherTypeCount() {
        int n = typeCount;
        if (movablePoint != null)
            n--;
        return n;
    }
}
