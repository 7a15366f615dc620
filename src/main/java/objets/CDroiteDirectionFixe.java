/*
 * A line through a point, either horizontal or vertical. computeLine uses the point as origin and
 * a unit vector along x or y as direction, so the line exists exactly when the point exists. The
 * point is saved as a list index, followed by the horizontal flag.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * The horizontal, or the vertical, line through a point.
 */
public class CDroiteDirectionFixe extends CDroite {

	public CPointAncetre point;
	public boolean horizontal;

	public CDroiteDirectionFixe() {
	}

	public CDroiteDirectionFixe(CListeObjets liste, Color color1, DefaultStyle style, CPointAncetre p,
	                            boolean horizontal1, int fontSize1) {
		// Built with no prototype, not intermediate, label shown with zero offsets, not masked, an
		// empty name and the label at STANDARD.
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, style, STANDARD);
		point = p;
		horizontal = horizontal1;
	}

	@Override
	protected boolean computeLine() {
		originX = point.pointX;
		originY = point.pointY;
		// A unit vector: (1, 0) when horizontal, (0, 1) otherwise; its length is never zero, so
		// only the point decides whether the line exists.
		direction.x = horizontal ? 1 : 0;
		direction.y = horizontal ? 0 : 1;
		return point.exists;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || point.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Coincides only with a line through the same point object and with the same orientation.
		return (e instanceof CDroiteDirectionFixe) && ((CDroiteDirectionFixe) e).point == point
				&& ((CDroiteDirectionFixe) e).horizontal == horizontal;
	}

	@Override
	public String getDescription() {
		return describe(horizontal ? translate("chinfoHorizontale") : translate("chinfoVerticale"), point);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		point = readParent(inputStream, liste, CPointAncetre.class);
		horizontal = inputStream.readBoolean();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(point));
		outputStream.writeBoolean(horizontal);
	}
}
