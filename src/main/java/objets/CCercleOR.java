/*
 * A circle set by a centre point and a radius that comes from a formula value. Before each
 * computation the value is refreshed, so the radius follows the current values of the figure. The
 * centre is saved as a list index, while the radius value writes and reads its own data inline in
 * the stream. The edit dialog changes that radius value.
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
 * The circle of a centre and a radius in pixels, given by a formula over the values of the
 * figure.
 */
public class CCercleOR extends CCercle {

	public CPointAncetre center;
	public CValeurAssocieeAVariable radiusValue;

	public CCercleOR() {
	}

	public CCercleOR(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                 boolean masked1, DefaultStyle style, CPointAncetre o, CValeurAssocieeAVariable r) {
		super(liste, proto, intermediate1, color1, masked1, style, 0, 0, 0);
		center = o;
		radiusValue = r;
	}

	@Override
	protected boolean computeCircle() {
		// Refreshed first so that getValue() below returns the current result, not the one from
		// the previous computation.
		radiusValue.update(true, null);
		centerX = center.pointX;
		centerY = center.pointY;
		radius = radiusValue.getValue();
		// The fields above are set even when this is false; callers must check the flag before
		// using them.
		return center.exists && radiusValue.isDefined();
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || center.dependsOn(e) || radiusValue.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfo202"), center, translate("chinfo28"),
				radiusValue.getDisplayText());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		center = readParent(inputStream, liste, CPointAncetre.class);
		// A fresh value object is built on each read and fills itself from the stream, whereas the
		// centre is found by its index among elements already read.
		radiusValue = new CValeurAssocieeAVariable();
		radiusValue.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(center));
		// Written inline, mirroring readValue() in read(), so the two must stay in the same order.
		radiusValue.writeValue(outputStream, liste);
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// The dialog has a single field, for the radius value.
		return FormDialog.modifying(frame, "menuCreerCercleOR", new String[] {"rayon"}, this, radiusValue);
	}
}
