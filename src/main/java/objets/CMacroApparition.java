/*
 * Macro whose execute marks every object of its list as displayed, then redraws the figure. It
 * replaces CMacro.execute entirely, so performAction is never called.
 */
package objets;

import java.awt.Color;

import app.dialogs.BaseDialog;
import app.dialogs.MacroMessageDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro that shows the objects of its own list when executed.
 */
public class CMacroApparition extends CMacroAvecListe {

	public CMacroApparition() {
	}

	public CMacroApparition(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, 1, false, null, "", "", null, 0, 0);
	}

	@Override
	public void execute(DocumentView view) {
		listeObjetsMacro.setDisplayed(true);
		view.refreshFigure();
		// Cleared here because executeMacro, which would clear it, is not called.
		pending = false;
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroMessageDialog(frame, this, "menuCreerMacroApparition", false);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("chinfo119") + " " + listeObjetsMacro.getNames();
	}
}
