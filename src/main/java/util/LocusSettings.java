package util;

/**
 * How a locus is drawn: from how many positions, as separate points or not, and closed or not.
 */
public class LocusSettings {

    public int pointCount;
    public boolean discrete;
    public boolean closed;

    public LocusSettings(int pointCount, boolean discrete, boolean closed) {
        this.pointCount = pointCount;
        this.discrete = discrete;
        this.closed = closed;
    }
}
