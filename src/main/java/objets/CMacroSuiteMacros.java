package objets;

import java.awt.Color;

import javax.swing.Timer;

import app.dialogs.BaseDialog;
import app.dialogs.MacroMessageDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro that runs the macros of its list in their order, each once the one before has ended.
 */
public class CMacroSuiteMacros extends CMacroAvecListe {

	/** How often, in ms, the end of the running macro is looked for. */
	public static final int POLL = 50;

	public CMacroSuiteMacros() {
	}

	public CMacroSuiteMacros(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, 1, false, null, "", "", null, 0, 0);
	}

	@Override
	public void execute(DocumentView view) {
		int[] next = {0};
		Timer timer = new Timer(POLL, null);
		timer.addActionListener(e -> {
			if (next[0] > 0 && ((CMacro) listeObjetsMacro.get(next[0] - 1)).pending)
				return;
			if (next[0] == listeObjetsMacro.size()) {
				timer.stop();
				pending = false;
				return;
			}
			CMacro macro = (CMacro) listeObjetsMacro.get(next[0]++);
			view.runMacro(macro);
		});
		timer.setInitialDelay(0);
		timer.start();
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroMessageDialog(frame, this, "menuCreerMacroSuiteMacros", false);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("menuCreerMacroSuiteMacros") + " " + listeObjetsMacro.getNames();
	}
}
