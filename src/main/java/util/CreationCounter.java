package util;

/**
 * Counts the objects that one step of a tool added to the figure.
 */
public class CreationCounter {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
