package drawing;

/**
 * What a point placed by the mouse may snap to. Free points snap to nothing.
 */
public class SnapTarget {
}
