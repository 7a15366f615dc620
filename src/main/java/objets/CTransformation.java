package objets;

import java.awt.geom.Point2D;

/**
 * Base of the transformations of the plane, which the image objects apply to their antecedents.
 */
public abstract class CTransformation extends CElementBase {

	/** False while the transformation cannot be built from its elements. */
	public boolean valid = true;

	protected CTransformation() {
	}

	protected CTransformation(CListeObjets liste, CImplementationProto proto, boolean intermediate1) {
		super(liste, proto, intermediate1);
	}

	@Override
	public long getType() {
		return 2147483648L;
	}

	/**
	 * Writes into pt the image of the point (x, y).
	 */
	public abstract void transformPoint(double x, double y, Point2D.Double pt);

	/**
	 * True when the transformation turns the orientation of the plane over (a reflection).
	 */
	public boolean reversesOrientation() {
		return false;
	}

	/**
	 * A number that tells the kinds of transformation apart where their classes do not: 7 for an
	 * inversion, 0 for the others.
	 */
	public int getTransformationType() {
		return 0;
	}

	/**
	 * True when the point has an image; false for the centre of an inversion.
	 */
	public boolean canUseCenter(CPointAncetre p) {
		return true;
	}

	/**
	 * Lets the user modify the transformation that made the image, through its dialog; true when
	 * it changed.
	 */
	public boolean apply(taldalix.MainFrame frame, CElementGraphique image) {
		app.dialogs.BaseDialog dialog = createDialog(frame);
		if (dialog == null)
			return false;
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);
		if (dialog.isConfirmed())
			listeObjets.refreshElement(this);
		return dialog.isConfirmed();
	}
}
