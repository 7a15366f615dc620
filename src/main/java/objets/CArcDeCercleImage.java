/*
 * Maps three points of an arc through a transformation: its centre, its start point and its end
 * point, the last two rebuilt from the antecedent's angles and radius. The mapped centre and the
 * distance to the mapped start give the centre and radius. The mapped points' angles give the
 * start and a raw counter-clockwise sweep, whose sense is then chosen from the antecedent's sign
 * and the transformation's orientation. computeCircle reads the antecedent's current fields, so
 * the image is current only once the antecedent has been recomputed.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;
import util.DefaultStyle;
import app.dialogs.BaseDialog;
import taldalix.MainFrame;

/**
 * The image of an arc by a transformation that keeps circles.
 */
public class CArcDeCercleImage extends CArcDeCercleAncetre {

	public CArcDeCercleAncetre antecedent;
	public CTransformation transformation;

	public CArcDeCercleImage() {
	}

	public CArcDeCercleImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                         boolean masked1, DefaultStyle style, CArcDeCercleAncetre ant, CTransformation t) {
		super(liste, proto, intermediate1, color1, masked1, style);
		antecedent = ant;
		transformation = t;
	}

	/**
	 * The point of the antecedent's circle at this angle in degrees, with y subtracted for the
	 * screen, mapped into a new point.
	 */
	private Point2D.Double imageAt(double angle) {
		double a = Math.toRadians(angle);
		Point2D.Double p = new Point2D.Double();
		transformation.transformPoint(antecedent.centerX + antecedent.radius * Math.cos(a),
				antecedent.centerY - antecedent.radius * Math.sin(a), p);
		return p;
	}

	@Override
	protected boolean computeCircle() {
		// With no image, the fields keep the values of the last successful computation.
		if (!antecedent.exists || !transformation.valid)
			return false;
		Point2D.Double c = new Point2D.Double();
		transformation.transformPoint(antecedent.centerX, antecedent.centerY, c);
		Point2D.Double a = imageAt(antecedent.startAngle);
		Point2D.Double b = imageAt(antecedent.startAngle + antecedent.extent);
		centerX = c.x;
		centerY = c.y;
		radius = CodeDecoder.distance(c.x, c.y, a.x, a.y);
		startAngle = angleOf(a.x, a.y);
		double end = angleOf(b.x, b.y);
		// A transformation that turns the plane over runs the arc the other way round.
		double sweep = ((end - startAngle) % 360 + 360) % 360;
		// Example: start 0 and extent 90, mirrored in the horizontal axis, maps the ends to angles
		// 0 and -90. The raw sweep is 270 and reversed is true, so extent becomes -90, a clockwise
		// arc.
		boolean reversed = transformation.reversesOrientation() ^ (antecedent.extent < 0);
		extent = reversed ? sweep - 360 : sweep;
		// A full turn maps its start and end to the same point, so the raw sweep would be 0; the
		// antecedent's extent is kept instead.
		if (Math.abs(antecedent.extent) >= 360 - CodeDecoder.EPSILON)
			extent = antecedent.extent;
		return true;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || antecedent.dependsOn(e) || transformation.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoImage"), antecedent, translate("chinfoPar"), transformation);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// Read in the order write stores the indices: the antecedent, then the transformation.
		antecedent = readParent(inputStream, liste, CArcDeCercleAncetre.class);
		transformation = readParent(inputStream, liste, CTransformation.class);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(antecedent));
		outputStream.writeInt(liste.indexOfElement(transformation));
	}

	/**
	 * An image is modified through its transformation.
	 */
	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return transformation.createDialog(frame);
	}
}
