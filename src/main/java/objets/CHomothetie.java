package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * The homothety (dilation) of a centre and a ratio.
 */
public class CHomothetie extends CTransformation {

	public CPointAncetre center;

	/** The ratio, a number or a formula over the values of the figure. */
	public CValeurAssocieeAVariable ratioValue;

	/**
	 * The circle of an inversion, whose radius is the length of the ratio.
	 */
	public static class Circle {
		public CLongueur radius;
	}

	public final Circle circle = new Circle();

	/** What an inversion multiplies the square of its radius by to give OM.OM': 1. */
	public double power = 1;

	public CHomothetie() {
	}

	public CHomothetie(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CPointAncetre center1,
	                   CValeurAssocieeAVariable ratio1) {
		super(liste, proto, intermediate1);
		center = center1;
		ratioValue = ratio1;
		circle.radius = new CLongueur(ratioValue);
	}

	public CHomothetie(CListeObjets liste, CImplementationProto proto, boolean intermediate1, CPointAncetre center1,
	                   double ratio1) {
		this(liste, proto, intermediate1, center1, new CValeurAssocieeAVariable(liste, ratio1));
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		ratioValue.update(force, d);
		circle.radius.update(force, d);
		valid = center.exists && ratioValue.isDefined();
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		double ratio = ratioValue.getValue();
		pt.x = center.pointX + ratio * (x - center.pointX);
		pt.y = center.pointY + ratio * (y - center.pointY);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e) || ratioValue.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		return e != null && e.getClass() == getClass() && ((CHomothetie) e).center == center
				&& ((CHomothetie) e).ratioValue.isEquivalent(ratioValue);
	}

	/**
	 * The head of the description: the kind of transformation, its centre and its ratio.
	 */
	String getLabel() {
		return " " + translate("designationHomothetie") + " " + translate("chinfo202") + " " + center.getName()
				+ " " + translate("chinfoRapport") + " " + ratioValue.getDisplayText();
	}

	@Override
	public String getDescription() {
		return describe(getLabel().trim());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
		ratioValue = new CValeurAssocieeAVariable();
		ratioValue.readValue(inputStream, liste);
		circle.radius = new CLongueur(ratioValue);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(center));
		ratioValue.writeValue(outputStream, liste);
	}
}
