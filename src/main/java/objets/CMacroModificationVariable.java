/*
 * When run, the macro evaluates four formulas and gives their results to one bounded variable as
 * its minimum, maximum, step and current value. A new macro starts with the formulas 0, 10, 1 and
 * 0. Its file form holds, after the base fields, the comment, the frame style, the two alignments,
 * the variable's index and then the four formulas. read and write must keep the same order.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import app.dialogs.BaseDialog;
import app.dialogs.MacroModificationDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Macro that gives a variable new bounds, a new step and a new value, each a formula over the
 * values of the figure; what depends on the variable follows.
 */
public class CMacroModificationVariable extends CMacro {

	public String comment = "";

	/** 1 when the message is framed. */
	public int frameStyle;

	public CVariableBornee variable;
	public CValeurAssocieeAVariable minValue;
	public CValeurAssocieeAVariable maxValue;
	public CValeurAssocieeAVariable stepValue;
	public CValeurAssocieeAVariable countValue;

	public CMacroModificationVariable() {
	}

	public CMacroModificationVariable(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, false, null, "", "", 0, 0);
		minValue = new CValeurAssocieeAVariable(liste, 0);
		maxValue = new CValeurAssocieeAVariable(liste, 10);
		stepValue = new CValeurAssocieeAVariable(liste, 1);
		countValue = new CValeurAssocieeAVariable(liste, 0);
	}

	@Override
	public void performAction(DocumentView view) {
		// All four formulas are updated before any result is applied, so each is computed from the
		// figure as it stood before the variable changes.
		CValeurAssocieeAVariable[] values = {minValue, maxValue, stepValue, countValue};
		for (CValeurAssocieeAVariable v : values)
			v.update(true, null);
		variable.minValue = minValue.getValue();
		variable.maxValue = maxValue.getValue();
		variable.step = stepValue.getValue();
		// The bounds and step are in place before setValue runs, so the new value is set against
		// the new range.
		variable.setValue(countValue.getValue());
	}

	@Override
	public void drawShape(java.awt.Graphics2D g, Color highlight, float opacity) {
		// A non-zero frame style turns on both the point and the mark flags before the base class
		// draws, and 0 turns both off.
		pointDisplayed = frameStyle != 0;
		showMark = pointDisplayed;
		super.drawShape(g, highlight, opacity);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || variable == e || minValue.dependsOn(e) || maxValue.dependsOn(e)
				|| stepValue.dependsOn(e) || countValue.dependsOn(e);
	}

	@Override
	public boolean usesVariable(CVariableBornee v) {
		// Only the variable this macro changes is reported, not any variable the four formulas may
		// refer to.
		return v == variable;
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		// The last argument is true when the macro is already in the object list of the selected
		// frame.
		return new MacroModificationDialog(frame, this, frame.getSelectedFrame().objects.indexOfElement(this) >= 0);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("menuMacroModificationVariable") + " "
				+ (variable == null ? "" : variable.getName());
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		comment = in.readUTF();
		frameStyle = in.readInt();
		horizontalAlign = in.readInt();
		verticalAlign = in.readInt();
		variable = readParent(in, liste, CVariableBornee.class);
		// Each formula starts empty and is filled by readValue, four in a row. The stored order is
		// therefore min, max, step, value, the same order write uses.
		CValeurAssocieeAVariable[] values = new CValeurAssocieeAVariable[4];
		for (int i = 0; i < 4; i++) {
			values[i] = new CValeurAssocieeAVariable();
			values[i].readValue(in, liste);
		}
		minValue = values[0];
		maxValue = values[1];
		stepValue = values[2];
		countValue = values[3];
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeUTF(comment);
		out.writeInt(frameStyle);
		out.writeInt(horizontalAlign);
		out.writeInt(verticalAlign);
		out.writeInt(liste.indexOfElement(variable));
		minValue.writeValue(out, liste);
		maxValue.writeValue(out, liste);
		stepValue.writeValue(out, liste);
		countValue.writeValue(out, liste);
	}
}
