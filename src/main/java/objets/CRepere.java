package objets;

import java.awt.geom.Point2D;

/**
 * A frame of the figure: its origin on the screen, about which the view zooms.
 */
public class CRepere extends CElementBase {

	public Point2D.Double origin = new Point2D.Double();

	public CRepere() {
	}

	@Override
	public long getType() {
		return 1L << 53;
	}
}
