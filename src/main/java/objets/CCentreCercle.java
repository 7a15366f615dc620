/*
 * Follows the centre of a circle or arc, existing only while it exists. Two such points coincide
 * when they follow the same circle object. Files hold the circle's index after the point's fields.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The centre of a circle or of an arc.
 */
public class CCentreCercle extends CPointAncetre {

	public CCercle circle;

	public CCentreCercle() {
	}

	public CCentreCercle(CListeObjets liste, Color color1, int fontSize1, int shape1, CCercle c) {
		// Built with no prototype and an empty name, not intermediate, not masked, with zero label
		// offsets.
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, shape1, false);
		circle = c;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		exists = circle.exists;
		// The position is moved only while the circle exists; the point's own recompute runs in
		// every case.
		if (exists)
			setPosition(circle.centerX, circle.centerY);
		super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || circle.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Against other kinds of points, the base rule decides.
		return (e instanceof CCentreCercle) ? ((CCentreCercle) e).circle == circle : super.coincidesWith(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoCentre"), circle);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		circle = readParent(inputStream, liste, CCercle.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(circle));
	}
}
