/*
 * The macro is an animation driven by one bounded variable. range hands over the variable's bounds
 * and tells whether it is defined, and the driver value is the variable's value, read and set
 * directly. The variable is stored as its index in the object list, after the base fields.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import app.dialogs.BaseDialog;
import app.dialogs.MacroMessageDialog;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Macro that runs a variable from its smallest to its largest value by its step, the objects of
 * its list leaving their trace.
 */
public class CMacroTraceAutoParVariable extends CMacroAnimation {

	public CVariableBornee variable;

	public CMacroTraceAutoParVariable() {
	}

	public CMacroTraceAutoParVariable(CListeObjets liste, Color color1, double x, double y, int fontSize1,
	                                  CVariableBornee variable1) {
		super(liste, color1, x, y, fontSize1);
		variable = variable1;
		// Steps = rounded (max − min) / step, at least 1. For example min 0, max 10, step 0.5
		// gives 20, and min 0, max 1, step 0.3 gives 3.33, rounded to 3.
		stepCount = Math.max(1, (int) Math.round((variable.maxValue - variable.minValue) / variable.step));
	}

	@Override
	protected boolean range(double[] range) {
		range[0] = variable.minValue;
		range[1] = variable.maxValue;
		// The bounds are copied even when the variable is undefined; the return value says whether
		// they may be used.
		return variable.isDefined();
	}

	@Override
	protected double getDriverValue() {
		return variable.getValue();
	}

	@Override
	protected void setDriverValue(double t) {
		variable.setValue(t);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || variable == e;
	}

	@Override
	public boolean usesVariable(CVariableBornee v) {
		return v == variable;
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroMessageDialog(frame, this, "menuCreerMacroTraceAutoParVariable", false);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("menuCreerMacroTraceAutoParVariable") + " " + variable.getName();
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		variable = readParent(in, liste, CVariableBornee.class);
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeInt(liste.indexOfElement(variable));
	}
}
