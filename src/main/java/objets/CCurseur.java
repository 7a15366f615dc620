/*
 * A horizontal slider: a track LENGTH pixels long starting at (positionX, positionY), a round knob
 * and a label above it showing the variable's name and value. knobX maps the variable's value
 * linearly onto the track, and dragTo does the reverse, clamping to the track and snapping to the
 * variable's step. The label anchor is placed in recompute, and picking measures the distance to
 * the track rather than to the knob. The variable is saved as a list index, followed by the two
 * coordinates.
 */
package objets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.io.IOException;

import drawing.DrawContext;
import tasks.DataReader;
import tasks.DataWriter;
import util.CodeDecoder;

/**
 * A cursor of the figure: a track whose knob, dragged with the mouse, sets a variable between
 * its bounds, by its step.
 */
public class CCurseur extends CElementGraphique {

	/** The length of the track, in pixels. */
	public static final double LENGTH = 150;

	/**
	 * Radius of the knob in pixels.
	 */
	private static final double KNOB = 5;

	public CVariableBornee variable;

	/** The left end of the track. */
	public double positionX;
	public double positionY;

	public CCurseur() {
	}

	public CCurseur(CListeObjets liste, Color color1, CVariableBornee v, double x, double y) {
		super(liste, null, false, color1, false);
		variable = v;
		positionX = x;
		positionY = y;
		// Also sets how far above the track the label stands.
		fontSize = 13;
	}

	@Override
	public long getType() {
		return 1L << 58;
	}

	@Override
	public void recompute(boolean force, DrawContext d) {
		// The anchor stands fontSize + 4 pixels above the track, and drawLabel puts the baseline
		// at anchorY + fontSize, so the text sits 4 pixels above the track.
		setAnchor(positionX, positionY - fontSize - 4);
	}

	/**
	 * Where the knob stands on the screen.
	 */
	public double knobX() {
		double range = variable.maxValue - variable.minValue;
		// With bounds 0 and 10 and the value 5, the knob stands 75 pixels past the left end. Equal
		// bounds put it at the left end and avoid dividing by zero.
		return positionX + ((range == 0) ? 0 : LENGTH * (variable.getValue() - variable.minValue) / range);
	}

	public boolean hitsKnob(double x, double y) {
		// Two pixels of slack are allowed around the knob's radius.
		return CodeDecoder.distance(x, y, knobX(), positionY) <= KNOB + 2;
	}

	/**
	 * Puts the knob under the mouse: the variable takes the value of that place, rounded to its
	 * step from the lower bound.
	 */
	public void dragTo(double x) {
		// Positions outside the track clamp to 0 or 1, i.e. to the lower or upper bound.
		double t = Math.max(0, Math.min(1, (x - positionX) / LENGTH));
		double v = variable.minValue + t * (variable.maxValue - variable.minValue);
		if (variable.step > 0)
			v = variable.minValue + Math.round((v - variable.minValue) / variable.step) * variable.step;
		variable.setValue(v);
	}

	@Override
	public void drawShape(Graphics2D g, Color highlight, float opacity) {
		g.setColor(color);
		g.draw(new Line2D.Double(positionX, positionY, positionX + LENGTH, positionY));
		g.draw(new Line2D.Double(positionX, positionY - 3, positionX, positionY + 3));
		g.draw(new Line2D.Double(positionX + LENGTH, positionY - 3, positionX + LENGTH, positionY + 3));
		g.fill(new Ellipse2D.Double(knobX() - KNOB, positionY - KNOB, 2 * KNOB, 2 * KNOB));
	}

	@Override
	public void drawLabel(Graphics2D g) {
		g.setColor(color);
		g.setFont(new Font(Font.DIALOG, Font.PLAIN, fontSize));
		g.drawString(variable.getName() + " = " + CodeDecoder.format(variable.getValue(), 6), (float) anchorX, (float) (anchorY + fontSize));
	}

	@Override
	public double distanceTo(double x, double y, boolean hideMasked) {
		if (hideMasked && masked)
			return -1;
		// Only the masked test applies here; the result is the distance to the whole track
		// segment.
		return Line2D.ptSegDist(positionX, positionY, positionX + LENGTH, positionY, x, y);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || variable.dependsOn(e);
	}

	@Override
	public String getDesignation() {
		return translate("designationCurseur");
	}

	@Override
	public String getDescription() {
		return describe(getDesignation(), translate("ch31"), variable);
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		variable = readParent(inputStream, liste, CVariableBornee.class);
		positionX = inputStream.readDouble();
		positionY = inputStream.readDouble();
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(variable));
		outputStream.writeDouble(positionX);
		outputStream.writeDouble(positionY);
	}
}
