package objets;

import java.awt.Color;
import java.io.IOException;

import app.dialogs.BaseDialog;
import app.dialogs.MacroLoopDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Loop macro: runs a variable by its step from a start to an end value, the objects of its list
 * leaving their trace (none picked: the figure is only animated). The start and the end are the
 * values of two other variables where chosen, else the bounds of the variable. Shown animated,
 * or at once; the message is framed when pointDisplayed is set.
 */
public class CMacroBoucleAvecTrace extends CMacroAnimation {

	public String comment = "";
	public boolean animationVisible = true;

	/** What the variable is left at: 0, its value before the loop; 1, the last value reached. */
	public int listOption;

	/** The variable the loop runs, and the variables its start and end are read from, or null. */
	public CVariableBornee sourceList;
	public CVariableBornee startVariable;
	public CVariableBornee endVariable;

	/** A macro the loop stands for; none is set on a loop made by the tools. */
	public CMacro macro;

	/** The number of values the loop has given while it runs. */
	private int turn = -1;

	public CMacroBoucleAvecTrace() {
	}

	public CMacroBoucleAvecTrace(CListeObjets liste, CImplementationProto proto, boolean hidden, Color color1,
	                             double x, double y, double offsetX, double offsetY, boolean affectedByCalculation1,
	                             CPointAncetre point, int fontSize1, int frameStyle, boolean showMark1, int thickness, String message,
	                             String name1, CSousListeObjets list, int count, boolean animated,
	                             CVariableBornee variable, CVariableBornee start, CVariableBornee end, int itemId,
	                             int dimension) {
		super(liste, color1, x, y, fontSize1);
		masked = hidden;
		affectedByCalculation = affectedByCalculation1;
		showMark = showMark1;
		this.thickness = thickness;
		macroName = message;
		nomMacro = name1;
		if (list != null)
			listeObjetsMacro = list;
		stepCount = count;
		animationVisible = animated;
		sourceList = variable;
		startVariable = start;
		endVariable = end;
		nItemId = itemId;
		macroDimension = dimension;
	}

	@Override
	protected boolean range(double[] range) {
		if (sourceList == null || !sourceList.isDefined())
			return false;
		range[0] = (startVariable == null) ? sourceList.minValue : startVariable.getValue();
		range[1] = (endVariable == null) ? sourceList.maxValue : endVariable.getValue();
		if (sourceList.step > 0)
			stepCount = Math.max(1, (int) Math.round(Math.abs(range[1] - range[0]) / sourceList.step));
		return true;
	}

	@Override
	protected double getDriverValue() {
		return sourceList.getValue();
	}

	@Override
	protected void setDriverValue(double t) {
		// the call after the last turn puts the value back, unless the loop keeps its last one
		if (turn++ > stepCount && listOption == 1)
			return;
		sourceList.setValue(t);
	}

	@Override
	public void execute(DocumentView view) {
		turn = 0;
		delay = animationVisible ? 40 : 0;
		super.execute(view);
	}

	@Override
	public void drawShape(java.awt.Graphics2D g, Color highlight, float opacity) {
		showMark = pointDisplayed;
		super.drawShape(g, highlight, opacity);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || sourceList == e || startVariable == e || endVariable == e;
	}

	@Override
	public boolean usesVariable(CVariableBornee v) {
		return v == sourceList;
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroLoopDialog(frame, this, frame.getSelectedFrame().objects.indexOfElement(this) >= 0);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + (listeObjetsMacro.size() == 0 ? translate("menuCreerMacroBoucleAvecAnimation")
				: translate("menuCreerMacroBoucleAvecTrace")) + " "
				+ (sourceList == null ? "" : sourceList.getName());
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		comment = in.readUTF();
		animationVisible = in.readBoolean();
		listOption = in.readInt();
		horizontalAlign = in.readInt();
		verticalAlign = in.readInt();
		pointDisplayed = in.readBoolean();
		sourceList = readVariable(in, liste);
		startVariable = readVariable(in, liste);
		endVariable = readVariable(in, liste);
	}

	private static CVariableBornee readVariable(DataReader in, CListeObjets liste) throws IOException {
		int index = in.readInt();
		return (index < 0) ? null : (CVariableBornee) liste.get(index);
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeUTF(comment);
		out.writeBoolean(animationVisible);
		out.writeInt(listOption);
		out.writeInt(horizontalAlign);
		out.writeInt(verticalAlign);
		out.writeBoolean(pointDisplayed);
		out.writeInt(liste.indexOfElement(sourceList));
		out.writeInt(liste.indexOfElement(startVariable));
		out.writeInt(liste.indexOfElement(endVariable));
	}
}
