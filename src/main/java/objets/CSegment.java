/*
 * Holds a segment as a line whose origin is its start point and whose direction runs to its end
 * point, with the parameter kept between 0 and 1; the line ancestor places it through computeLine,
 * minT and maxT. Two segments coincide on the same endpoints in either order, and a segment built
 * by length offers a dialog on that length.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;
import app.dialogs.BaseDialog;
import app.dialogs.FormDialog;
import taldalix.MainFrame;

/**
 * The segment between two points.
 */
public class CSegment extends CDroiteAncetre {

	public CPointAncetre startPoint;
	public CPointAncetre endPoint;

	public CSegment() {
	}

	public CSegment(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                boolean masked1, DefaultStyle style, CPointAncetre start, CPointAncetre end) {
		super(liste, proto, intermediate1, color1, masked1, style);
		startPoint = start;
		endPoint = end;
	}

	public CSegment(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CPointAncetre start,
	                CPointAncetre end) {
		this(liste, proto, intermediate1, Color.black, false, DefaultStyle.NORMAL, start, end);
	}

	public CSegment(CListeObjets liste, CPointAncetre start, CPointAncetre end) {
		this(liste, null, false, start, end);
	}

	@Override
	public long getType() {
		return 2048L;
	}

	@Override
	protected boolean computeLine() {
		// Origin and direction are filled even when an endpoint does not exist, and only the
		// returned flag says whether the line can be used. For start (1, 2) and end (4, 6), the
		// direction is (3, 4).
		originX = startPoint.pointX;
		originY = startPoint.pointY;
		direction.x = endPoint.pointX - originX;
		direction.y = endPoint.pointY - originY;
		return startPoint.exists && endPoint.exists;
	}

	@Override
	protected double minT() {
		// With that origin and direction, parameter 0 is the start point and 1 is the end point,
		// so the midpoint lies at 0.5.
		return 0;
	}

	@Override
	protected double maxT() {
		return 1;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || startPoint.dependsOn(e) || endPoint.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		if (!(e instanceof CSegment))
			return false;
		CSegment s = (CSegment) e;
		// Endpoints are compared by identity and their order does not matter, so AB and BA
		// coincide.
		return (s.startPoint == startPoint && s.endPoint == endPoint)
				|| (s.startPoint == endPoint && s.endPoint == startPoint);
	}

	@Override
	public String getDesignation() {
		return translate("designationSegment");
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfoDepuis"), startPoint, translate("chinfo229"), endPoint);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		startPoint = readParent(inputStream, liste, CPointAncetre.class);
		endPoint = readParent(inputStream, liste, CPointAncetre.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		// Endpoints are written as their places in the list, start first, matching read().
		outputStream.writeInt(liste.indexOfElement(startPoint));
		outputStream.writeInt(liste.indexOfElement(endPoint));
	}

	/**
	 * A segment of given length ends on a point of the hidden circle of that radius about its start:
	 * its dialog modifies the length.
	 */
	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// Only an end point bound to an intermediate circle centred on the start point marks a
		// segment built by length; the dialog then edits that circle's radius value rather than
		// the segment. Any other segment has no dialog, and null is returned.
		if (endPoint instanceof CPointLie && ((CPointLie) endPoint).support instanceof CCercleOR) {
			CCercleOR circle = (CCercleOR) ((CPointLie) endPoint).support;
			if (circle.intermediate && circle.center == startPoint)
				return FormDialog.modifying(frame, "menuCreerSegmentParLongueur", new String[] {"longueur"}, circle,
						circle.radiusValue);
		}
		return null;
	}
}
