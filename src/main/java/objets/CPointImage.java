/*
 * Computes the image of an antecedent point by a transformation, holding only references to the
 * two. recompute asks the transformation to map the antecedent's screen coordinates, then lets the
 * base class finish. Selection and the edit dialog are both redirected to the transformation, the
 * first only when the transformation is intermediate. read and write store the antecedent's place
 * and then the transformation's place.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import app.dialogs.BaseDialog;
import taldalix.MainFrame;

/**
 * The image of a point by a transformation.
 */
public class CPointImage extends CPointAncetre {

	public CPointAncetre antecedent;
	public CTransformation transformation;

	public CPointImage() {
	}

	public CPointImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                   boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1, String name1,
	                   int fontSize1, int shape1, CPointAncetre ant, CTransformation t, boolean f) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1,
				fontSize1, shape1, f);
		antecedent = ant;
		transformation = t;
	}

	public CPointImage(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1, int shape1,
	                   int fontSize1, CPointAncetre ant, CTransformation t) {
		// Short form: the label is shown with no offset, the point is not masked, the name is
		// empty and the last flag is false.
		this(liste, proto, intermediate1, color1, false, 0, 0, false, "", fontSize1, shape1, ant, t, false);
	}

	/**
	 * Makes the image one of the objects built on the way, not shown.
	 */
	public void markAsIntermediate() {
		intermediate = true;
	}

	/**
	 * Deleting the image of a transformation that was built for it deletes the transformation.
	 */
	@Override
	public CElementBase getSelectionTarget() {
		return transformation.intermediate ? transformation : this;
	}

	@Override
	public long getType() {
		return 2L;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// All three conditions must hold; when one fails, the previous position is left unchanged.
		exists = antecedent.exists && transformation.valid && transformation.canUseCenter(antecedent);
		if (exists) {
			Point2D.Double p = new Point2D.Double();
			transformation.transformPoint(antecedent.pointX, antecedent.pointY, p);
			// The position is set before super.recompute so that the base step works from the new
			// coordinates.
			setPosition(p.x, p.y);
		}
		super.recompute(force, d);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		// The test recurses through both parents, so an object the antecedent or the
		// transformation is built on also counts.
		return super.dependsOn(e) || antecedent.dependsOn(e) || transformation.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		// Identity comparison: two images coincide only when they share the same antecedent object
		// and the same transformation object.
		if (e instanceof CPointImage)
			return ((CPointImage) e).antecedent == antecedent && ((CPointImage) e).transformation == transformation;
		return super.coincidesWith(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoImage"), antecedent, translate("chinfoPar"), transformation);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// This must follow the same order as write: antecedent, then transformation.
		antecedent = readParent(inputStream, liste, CPointAncetre.class);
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
