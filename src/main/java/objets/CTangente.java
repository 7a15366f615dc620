package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;

/**
 * A tangent to a circle through a point: the one at the point when it is on the circle (index
 * 0), else the first or the second one through the point outside (index 1 or 2).
 */
public class CTangente extends CDroite {

	public CCercle circle;
	public CPointAncetre point;
	public int index;

	public CTangente() {
	}

	public CTangente(CListeObjets liste, Color color1, DefaultStyle style, int fontSize1, CCercle c, CPointAncetre p,
	                 int index1) {
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, style, STANDARD);
		circle = c;
		point = p;
		index = index1;
	}

	@Override
	protected boolean computeLine() {
		if (!circle.exists || !point.exists)
			return false;
		double dx = point.pointX - circle.centerX, dy = point.pointY - circle.centerY;
		double d = Math.hypot(dx, dy), r = circle.radius;
		originX = point.pointX;
		originY = point.pointY;
		if (index == 0) {
			direction.x = -dy;
			direction.y = dx;
			return d > 0;
		}
		if (d <= r)
			return false;
		// the point of contact T makes the angle acos(r / d) with CP, seen from the centre
		double a = Math.atan2(dy, dx) + (index == 1 ? 1 : -1) * Math.acos(r / d);
		direction.x = circle.centerX + r * Math.cos(a) - originX;
		direction.y = circle.centerY + r * Math.sin(a) - originY;
		return true;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || circle.dependsOn(e) || point.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return (e instanceof CTangente) && ((CTangente) e).circle == circle && ((CTangente) e).point == point
				&& ((CTangente) e).index == index;
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoTangente"), circle, translate("chinfoPassantPar"), point);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		circle = readParent(inputStream, liste, CCercle.class);
		point = readParent(inputStream, liste, CPointAncetre.class);
		index = inputStream.readInt();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(circle));
		outputStream.writeInt(liste.indexOfElement(point));
		outputStream.writeInt(index);
	}
}
