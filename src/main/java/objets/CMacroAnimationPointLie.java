package objets;

import java.awt.Color;
import java.io.IOException;

import app.dialogs.BaseDialog;
import app.dialogs.MacroMessageDialog;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Macro that runs a linked point once over its line or circle; the objects of its list, when it
 * has some, leave their trace (the automatic trace by a linked point).
 */
public class CMacroAnimationPointLie extends CMacroAnimation {

	public CPointLie animatedPoint;

	public CMacroAnimationPointLie() {
	}

	public CMacroAnimationPointLie(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, color1, x, y, fontSize1);
	}

	/**
	 * The macro of LinkedPointAnimationMacroTool, with its message, the number of steps of the run and the time
	 * between two, in ms, and the point it runs (null until picked).
	 */
	public CMacroAnimationPointLie(CListeObjets liste, CImplementationProto proto, boolean hidden, Color color1,
	                               double x, double y, double offsetX, double offsetY, boolean affectedByCalculation1,
	                               CPointAncetre point, int fontSize1, boolean showMark1, Color background,
	                               String message, String name1, boolean animated, int turns, int steps, int delay1,
	                               CPointLie animated1, int itemId, int dimension, boolean b1, boolean b2, boolean b3) {
		this(liste, color1, x, y, fontSize1);
		masked = hidden;
		affectedByCalculation = affectedByCalculation1;
		showMark = showMark1;
		couleurMasque = background;
		macroName = message;
		nomMacro = name1;
		stepCount = steps;
		delay = delay1;
		animatedPoint = animated1;
		nItemId = itemId;
		macroDimension = dimension;
	}

	@Override
	protected boolean range(double[] range) {
		if (animatedPoint.support == null || !animatedPoint.support.exists)
			return false;
		range[0] = animatedPoint.getMinAbscissa();
		range[1] = animatedPoint.getMaxAbscissa();
		return true;
	}

	@Override
	protected double getDriverValue() {
		return animatedPoint.alpha;
	}

	@Override
	protected void setDriverValue(double t) {
		animatedPoint.setAbscissa(t);
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || animatedPoint == e;
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroMessageDialog(frame, this, "menuCreerMacroAnimation", false);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("menuCreerMacroAnimation") + " " + animatedPoint.getName();
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		animatedPoint = readParent(in, liste, CPointLie.class);
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeInt(liste.indexOfElement(animatedPoint));
	}
}
