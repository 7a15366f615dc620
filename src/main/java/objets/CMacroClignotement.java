package objets;

import java.awt.Color;

import javax.swing.Timer;

import app.dialogs.BaseDialog;
import app.dialogs.MacroMessageDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Macro that makes the objects of its list blink a few times, then shows them as they were.
 */
public class CMacroClignotement extends CMacroAvecListe {

	/** How many times the objects are masked and shown, and the time of each state, in ms. */
	public static final int BLINKS = 3;
	public static final int PERIOD = 250;

	public CMacroClignotement() {
	}

	public CMacroClignotement(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, 1, false, null, "", "", null, 0, 0);
	}

	@Override
	public void execute(DocumentView view) {
		boolean[] masks = new boolean[listeObjetsMacro.size()];
		for (int i = 0; i < masks.length; i++)
			masks[i] = ((CElementGraphique) listeObjetsMacro.get(i)).masked;
		int[] states = {0};
		Timer timer = new Timer(PERIOD, null);
		timer.addActionListener(e -> {
			states[0]++;
			for (int i = 0; i < masks.length; i++)
				((CElementGraphique) listeObjetsMacro.get(i)).masked = states[0] < 2 * BLINKS ? states[0] % 2 == 1
						: masks[i];
			view.refreshFigure();
			if (states[0] >= 2 * BLINKS) {
				timer.stop();
				pending = false;
			}
		});
		timer.start();
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroMessageDialog(frame, this, "menuCreerMacroClignotement", false);
	}

	@Override
	public String getDescription() {
		return getName() + " : " + translate("menuCreerMacroClignotement") + " " + listeObjetsMacro.getNames();
	}
}
