/*
 * Applies a direct similarity whose ratio and angle are values that recompute refreshes before
 * transformPoint reads them, so the image follows formulas over the figure. Validity needs the
 * centre to exist and both values to be defined. Two similarities coincide on the same centre
 * object and equivalent ratio and angle values, and the dialog edits both values.
 */
package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import app.dialogs.BaseDialog;
import app.dialogs.FormDialog;
import taldalix.MainFrame;

/**
 * The direct similarity of a centre, a ratio and an angle: the rotation about the centre by the
 * angle (in the angle unit of the figure, counter-clockwise on the screen), then the homothety
 * of the centre and the ratio.
 */
public class CSimilitude extends CTransformation {

	public CPointAncetre center;

	/** The ratio and the angle, each a number or a formula over the values of the figure. */
	public CValeurAssocieeAVariable ratioValue;
	public CValeurAssocieeAVariable angleValue;

	public CSimilitude() {
	}

	public CSimilitude(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CPointAncetre center1,
	                   CValeurAssocieeAVariable ratio1, CValeurAssocieeAVariable angle1) {
		super(liste, proto, intermediate1);
		center = center1;
		ratioValue = ratio1;
		angleValue = angle1;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// Both values are updated here because transformPoint reads them without updating them,
		// and it needs current numbers.
		ratioValue.update(force, d);
		angleValue.update(force, d);
		valid = center.exists && ratioValue.isDefined() && angleValue.isDefined();
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		// An angle unit of 0 means radians; any other unit converts from degrees.
		double a = (listeObjets.angleUnit == 0) ? angleValue.getValue() : Math.toRadians(angleValue.getValue());
		double k = ratioValue.getValue();
		double dx = x - center.pointX, dy = y - center.pointY;
		// This is the rotation of CRotation scaled by k: with k = 2 and 90 degrees, dx 1 and dy 0
		// give (cx, cy - 2). A negative k also turns the image half a turn about the centre.
		pt.x = center.pointX + k * (Math.cos(a) * dx + Math.sin(a) * dy);
		pt.y = center.pointY + k * (-Math.sin(a) * dx + Math.cos(a) * dy);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e) || ratioValue.dependsOn(e) || angleValue.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		if (!(e instanceof CSimilitude))
			return false;
		CSimilitude s = (CSimilitude) e;
		return s.center == center && s.ratioValue.isEquivalent(ratioValue) && s.angleValue.isEquivalent(angleValue);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoSimilitude"), translate("chinfo202"), center, translate("chinfoRapport"),
				ratioValue.getDisplayText(), translate("chinfoAngle"), angleValue.getDisplayText());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
		// Each value is a fresh object filled from the stream, the ratio before the angle, as
		// write() puts them.
		ratioValue = new CValeurAssocieeAVariable();
		ratioValue.readValue(inputStream, liste);
		angleValue = new CValeurAssocieeAVariable();
		angleValue.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(center));
		ratioValue.writeValue(outputStream, liste);
		angleValue.writeValue(outputStream, liste);
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// The field keys come in the same order as the values, ratio then angle.
		return FormDialog.modifying(frame, "menuImageParSimilitude", new String[] {"rapportSimilitude", "angleSimilitude"},
				this, ratioValue, angleValue);
	}
}
