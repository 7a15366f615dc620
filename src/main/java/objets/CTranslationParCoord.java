package objets;

import java.awt.geom.Point2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import app.dialogs.BaseDialog;
import dialogs.TranslationDialog;
import taldalix.MainFrame;

/**
 * The translation by the vector of given coordinates in a frame: the image of M is
 * M + x OI + y OJ.
 */
public class CTranslationParCoord extends CTransformation {

	/** The frame the coordinates are counted in. */
	public CRepere basePoint;

	/** The coordinates, each a number or a formula over the values of the figure. */
	public CValeurAssocieeAVariable xVariable;
	public CValeurAssocieeAVariable yVariable;

	public CTranslationParCoord() {
	}

	public CTranslationParCoord(CListeObjets liste, CImplementationProto proto, boolean intermediate1,
	                            CRepere frame1, CValeurAssocieeAVariable x, CValeurAssocieeAVariable y) {
		super(liste, proto, intermediate1);
		basePoint = frame1;
		xVariable = x;
		yVariable = y;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// Both values are updated before isDefined is checked, so valid reflects their current
		// state.
		xVariable.update(force, d);
		yVariable.update(force, d);
		// The translation is valid only while the frame exists and both coordinates are defined.
		valid = basePoint.exists && xVariable.isDefined() && yVariable.isDefined();
	}

	@Override
	public void transformPoint(double x, double y, Point2D.Double pt) {
		double a = xVariable.getValue(), b = yVariable.getValue();
		// For example, x = 2, y = 1, I = (10, 0) and J = (0, 10) send (x, y) to (x + 20, y + 10).
		pt.x = x + a * basePoint.vectorI.x + b * basePoint.vectorJ.x;
		pt.y = y + a * basePoint.vectorI.y + b * basePoint.vectorJ.y;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || basePoint.dependsOn(e) || xVariable.dependsOn(e) || yVariable.dependsOn(e);
	}

	@Override
	public boolean coincidesWith(CElementBase e) {
		if (!(e instanceof CTranslationParCoord))
			return false;
		CTranslationParCoord t = (CTranslationParCoord) e;
		// The frame must be the same object, but each coordinate only has to be equivalent, not
		// the same instance.
		return t.basePoint == basePoint && t.xVariable.isEquivalent(xVariable) && t.yVariable.isEquivalent(yVariable);
	}

	@Override
	public String getDescription() {
		// The coordinates are shown as their display text in parentheses, separated by a
		// semicolon.
		return describe(translate("chinfoTranslation"), translate("chinfo218"), "(" + xVariable.getDisplayText() + " ; "
				+ yVariable.getDisplayText() + ")");
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		basePoint = readParent(inputStream, liste, CRepere.class);
		xVariable = new CValeurAssocieeAVariable();
		// Each coordinate is a fresh holder filled from the stream, in the same order that write
		// stores them.
		xVariable.readValue(inputStream, liste);
		yVariable = new CValeurAssocieeAVariable();
		yVariable.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(basePoint));
		xVariable.writeValue(outputStream, liste);
		yVariable.writeValue(outputStream, liste);
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// The dialog edits this translation in place.
		return new TranslationDialog(frame, this, true);
	}
}
