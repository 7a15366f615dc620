/*
 * Builds a line from a point, the figure's frame and a slope value. computeLine refreshes the
 * slope, maps the point into frame coordinates, steps one frame unit in x and slope units in y,
 * then maps that second point back to the screen. The screen offset between the two points becomes
 * the direction. The file stores the point's and frame's list indices and then the slope's own
 * serialized value; read consumes them in the order write emits them.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;
import app.dialogs.BaseDialog;
import app.dialogs.FormDialog;
import taldalix.MainFrame;

/**
 * The line through a point whose slope, in the frame of the figure, is a number or a formula.
 */
public class CDroiteParCoef extends CDroite {

	public CPointAncetre point;
	public CRepere repere;
	public CValeurAssocieeAVariable slope;

	public CDroiteParCoef() {
	}

	public CDroiteParCoef(CListeObjets liste, Color color1, DefaultStyle style, int fontSize1, CPointAncetre p,
	                      CRepere r, CValeurAssocieeAVariable m) {
		super(liste, null, false, color1, false, 0, 0, false, "", fontSize1, style, STANDARD);
		point = p;
		repere = r;
		slope = m;
	}

	@Override
	protected boolean computeLine() {
		// The slope is updated first, ahead of the existence test and the getValue call that both
		// read it.
		slope.update(true, null);
		if (!point.exists || !repere.exists || !slope.isDefined())
			return false;
		Point2D.Double f = new Point2D.Double(), q = new Point2D.Double();
		repere.toFrame(point.pointX, point.pointY, f);
		// Example: the point at frame (2, 3) with slope 0.5 gives frame (3, 3.5); the direction is
		// that point's screen offset, so its length follows the frame's unit, not one pixel.
		repere.toScreen(f.x + 1, f.y + slope.getValue(), q);
		// The origin is the point's own screen position, not a round trip through the frame, so
		// the line passes exactly through the drawn point.
		originX = point.pointX;
		originY = point.pointY;
		direction.x = q.x - originX;
		direction.y = q.y - originY;
		return true;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || point.dependsOn(e) || repere.dependsOn(e) || slope.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("chinfoPassantPar"), point, translate("chinfoPente"),
				slope.getDisplayText());
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		point = readParent(inputStream, liste, CPointAncetre.class);
		repere = readParent(inputStream, liste, CRepere.class);
		slope = new CValeurAssocieeAVariable();
		slope.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(point));
		outputStream.writeInt(liste.indexOfElement(repere));
		slope.writeValue(outputStream, liste);
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return FormDialog.modifying(frame, "menuCreerDroiteParCoef", new String[] {"coefficientDirecteur"}, this, slope);
	}
}
