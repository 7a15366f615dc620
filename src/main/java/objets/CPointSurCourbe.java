/*
 * Finds the point of a sampled curve whose abscissa in the figure's frame equals a value.
 * recompute updates the value, converts each consecutive pair of curve samples into frame
 * coordinates, and stops at the first segment that reaches the abscissa, interpolating between the
 * two screen samples. Nothing exists without a frame, a defined value and an existing curve. read
 * and write store the curve's place and then the value, using the value's own methods.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import app.dialogs.BaseDialog;
import app.dialogs.FormDialog;
import taldalix.MainFrame;

/**
 * The point of a curve (a locus) that has a given abscissa in the frame of the figure: where the
 * curve first crosses the line of the points of that abscissa.
 */
public class CPointSurCourbe extends CPointAncetre {

	public CLieuDeBase curve;
	public CValeurAssocieeAVariable abscissaValue;

	public CPointSurCourbe() {
	}

	public CPointSurCourbe(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                       boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1,
	                       String name1, int fontSize1, int shape1, CLieuDeBase curve1,
	                       CValeurAssocieeAVariable abscissa) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, shape1, false);
		curve = curve1;
		abscissaValue = abscissa;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// The value is updated first so that isDefined and getValue reflect the current figure.
		abscissaValue.update(force, d);
		CRepere frame = listeObjets.getRepere();
		// This stays false when a precondition fails or when no segment reaches the abscissa.
		exists = false;
		if (curve.exists && abscissaValue.isDefined() && frame != null && frame.exists) {
			double x = abscissaValue.getValue();
			Point2D.Double a = new Point2D.Double(), b = new Point2D.Double();
			// The loop ends as soon as exists becomes true, so the first crossing along the
			// samples wins.
			for (int i = 1; i < curve.xs.length && !exists; i++) {
				// A pair with a NaN screen abscissa is skipped, so no segment is taken across it.
				if (Double.isNaN(curve.xs[i - 1]) || Double.isNaN(curve.xs[i]))
					continue;
				frame.toFrame(curve.xs[i - 1], curve.ys[i - 1], a);
				frame.toFrame(curve.xs[i], curve.ys[i], b);
				// A product of zero or less means x lies between the two frame abscissas or equals
				// one of them; unequal abscissas keep the division below away from zero. For
				// example, a.x = 1, b.x = 3, x = 2 gives (−1)(1) ≤ 0 and t = 0.5.
				if ((a.x - x) * (b.x - x) <= 0 && a.x != b.x) {
					double t = (x - a.x) / (b.x - a.x);
					pointX = curve.xs[i - 1] + t * (curve.xs[i] - curve.xs[i - 1]);
					pointY = curve.ys[i - 1] + t * (curve.ys[i] - curve.ys[i - 1]);
					exists = true;
				}
			}
		}
		// The base step runs only when a crossing was found.
		if (exists)
			super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || curve.dependsOn(e) || abscissaValue.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// The abscissas are compared by the value's own equivalence, not by identity.
		return e instanceof CPointSurCourbe && ((CPointSurCourbe) e).curve == curve
				&& abscissaValue.isEquivalent(((CPointSurCourbe) e).abscissaValue);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfo16"), abscissaValue.getDisplayText(), translate("chinfoSur"), curve);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		curve = readParent(inputStream, liste, CLieuDeBase.class);
		// A new value object is created before its data are read into it.
		abscissaValue = new CValeurAssocieeAVariable();
		abscissaValue.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(curve));
		abscissaValue.writeValue(outputStream, liste);
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// The dialog edits the abscissa value of this point.
		return FormDialog.modifying(frame, "menuCreerPointSurCourbeParAbscisse", new String[] {"abscisse"}, this,
				abscissaValue);
	}
}
