/*
 * When run, the macro sets the masked flag of one other macro to its own hides value, redraws the
 * view and clears its pending flag, so a series of macros waiting on it can go on at once. The
 * target is stored as its index in the object list, written after the base fields and before
 * hides, and read takes them back in that same order.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import app.dialogs.BaseDialog;
import app.dialogs.MacroMessageDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Macro that shows, or hides, another macro when executed.
 */
public class CMacroMasqueMacro extends CMacro {

	/** The macro shown or hidden. */
	public CMacro target;

	/** True when it hides the other macro, false when it shows it. */
	public boolean hides;

	public CMacroMasqueMacro() {
	}

	public CMacroMasqueMacro(CListeObjets liste, Color color1, double x, double y, int fontSize1, boolean hides1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, false, null, "", "", 0, 0);
		hides = hides1;
	}

	@Override
	public void execute(DocumentView view) {
		// hides true masks the target and false shows it, whatever its state was before, so
		// running the macro twice changes nothing more.
		target.masked = hides;
		view.refreshFigure();
		// The macro has nothing to wait for, so it marks itself finished as soon as the view has
		// been redrawn.
		pending = false;
	}

	@Override
	public boolean dependsOn(CElementBase e) {
		return super.dependsOn(e) || target == e;
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroMessageDialog(frame, this, hides ? "menuMacroDisparitionAPartirAutreMacro"
				: "menuMacroApparitionAPartirAutreMacro", false);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate(hides ? "chinfo120" : "chinfo119") + " " + target.macroName;
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		target = readParent(in, liste, CMacro.class);
		hides = in.readBoolean();
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeInt(liste.indexOfElement(target));
		out.writeBoolean(hides);
	}
}
