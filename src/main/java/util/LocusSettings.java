package util;

/**
 * How a locus is drawn: from how many positions, as separate points or not, and closed or not.
 */
public class LocusSettings {

    public int pointCount;
    public boolean discrete;
    public boolean closed;

    public LocusSettings(int pointCount1, boolean discrete1, boolean closed1) {
        pointCount = pointCount1;
        discrete = discrete1;
        closed = closed1;
    }
}
