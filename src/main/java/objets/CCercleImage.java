/*
 * Computes the image of a circle by mapping its centre and one point of it through the
 * transformation. The mapped centre becomes the centre, and the distance between the two mapped
 * points becomes the radius. One point suffices only for transformations that send circles to
 * circles. Files hold the antecedent's and the transformation's indices after the circle's fields.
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
 * The image of a circle by a transformation that keeps circles (isometries, homotheties).
 */
public class CCercleImage extends CCercle {

	public CCercle antecedent;
	public CTransformation transformation;

	public CCercleImage() {
	}

	public CCercleImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                    boolean masked1, DefaultStyle style, CCercle ant, CTransformation t) {
		super(liste, proto, intermediate1, color1, masked1, style, 0, 0, 0);
		antecedent = ant;
		transformation = t;
	}

	@Override
	protected boolean computeCircle() {
		// With no image, the centre and radius keep the values of the last successful computation.
		if (!antecedent.exists || !transformation.valid)
			return false;
		Point2D.Double c = new Point2D.Double(), p = new Point2D.Double();
		transformation.transformPoint(antecedent.centerX, antecedent.centerY, c);
		// The point taken is the one at angle 0. Example: centre (0, 0) and radius 5, with images
		// (1, 1) and (1, 11), give centre (1, 1) and radius 10.
		transformation.transformPoint(antecedent.centerX + antecedent.radius, antecedent.centerY, p);
		centerX = c.x;
		centerY = c.y;
		radius = CodeDecoder.distance(c.x, c.y, p.x, p.y);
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
		antecedent = readParent(inputStream, liste, CCercle.class);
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
