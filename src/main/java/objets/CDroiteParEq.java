/*
 * Builds the line a x + b y + c = 0 in the figure's frame. The full constructor takes the list's
 * frame and starts from a = 1, b = -1, c = 0, the line y = x. computeLine updates the three
 * coefficients and gives up on a missing frame, an undefined coefficient, or a and b both zero.
 * Otherwise it picks one point of the line and a second one shifted by (b, -a), maps both to the
 * screen, and keeps the offset between them as the direction. The file keeps the frame's index and
 * then a, b, c in that order.
 */
package objets;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.IOException;

import tasks.DataReader;
import tasks.DataWriter;
import util.DefaultStyle;
import app.dialogs.BaseDialog;
import dialogs.LineByEquationDialog;
import taldalix.MainFrame;

/**
 * The line of equation a x + b y + c = 0 in the frame of the figure; a, b and c are numbers or
 * formulas.
 */
public class CDroiteParEq extends CDroite {

	public CRepere repere;
	public CValeurAssocieeAVariable a;
	public CValeurAssocieeAVariable b;
	public CValeurAssocieeAVariable c;

	public CDroiteParEq() {
	}

	public CDroiteParEq(CListeObjets liste, CImplementationProto proto, boolean intermediate1, Color color1,
	                    boolean labelHidden1, double labelOffsetX1, double labelOffsetY1, boolean masked1,
	                    String name1, int fontSize1, DefaultStyle style, double labelAbscissa1) {
		super(liste, proto, intermediate1, color1, labelHidden1, labelOffsetX1, labelOffsetY1, masked1, name1, fontSize1,
				style, labelAbscissa1);
		repere = liste.getRepere();
		// The defaults 1, -1 and 0 read as x - y = 0.
		a = new CValeurAssocieeAVariable(liste, 1);
		b = new CValeurAssocieeAVariable(liste, -1);
		c = new CValeurAssocieeAVariable(liste, 0);
	}

	@Override
	protected boolean computeLine() {
		for (CValeurAssocieeAVariable v : new CValeurAssocieeAVariable[] {a, b, c})
			v.update(true, null);
		double av = a.getValue(), bv = b.getValue(), cv = c.getValue();
		// With a = b = 0 the equation describes no line, and the divisions below would divide by
		// zero, so the line is reported as not existing.
		if (!repere.exists || !a.isDefined() || !b.isDefined() || !c.isDefined() || (av == 0 && bv == 0))
			return false;
		// When b is nonzero the point sits on the y axis at y = -c/b; otherwise a is nonzero and
		// it sits at x = -c/a. Example: a = 2, b = 0, c = -4 gives (2, 0), and the second point
		// (2, -2) makes the line vertical.
		Point2D.Double p = new Point2D.Double(), q = new Point2D.Double();
		// a point of the line, then a second one along the direction (b, -a)
		double x0 = (bv != 0) ? 0 : -cv / av, y0 = (bv != 0) ? -cv / bv : 0;
		repere.toScreen(x0, y0, p);
		// Moving by (b, -a) keeps a x + b y unchanged, since a·b + b·(-a) = 0, so the second point
		// stays on the line.
		repere.toScreen(x0 + bv, y0 - av, q);
		originX = p.x;
		originY = p.y;
		direction.x = q.x - p.x;
		direction.y = q.y - p.y;
		return true;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || repere.dependsOn(e) || a.dependsOn(e) || b.dependsOn(e) || c.dependsOn(e);
	}

	@Override
	public String getDescription() {
		return describe(translate("chinfoDroiteEq"), "(" + a.getDisplayText() + ")x + (" + b.getDisplayText() + ")y + ("
				+ c.getDisplayText() + ") = 0");
	}

	@Override
	public void read(DataReader inputStream, CListeObjets liste) throws IOException {
		super.read(inputStream, liste);
		// The frame index comes before the coefficients, matching write; fresh value objects are
		// made before they read themselves.
		repere = readParent(inputStream, liste, CRepere.class);
		a = new CValeurAssocieeAVariable();
		b = new CValeurAssocieeAVariable();
		c = new CValeurAssocieeAVariable();
		a.readValue(inputStream, liste);
		b.readValue(inputStream, liste);
		c.readValue(inputStream, liste);
	}

	@Override
	public void write(DataWriter outputStream, CListeObjets liste) throws IOException {
		super.write(outputStream, liste);
		outputStream.writeInt(liste.indexOfElement(repere));
		a.writeValue(outputStream, liste);
		b.writeValue(outputStream, liste);
		c.writeValue(outputStream, liste);
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new LineByEquationDialog(frame, this, true);
	}
}
