package objets;

import java.awt.Color;
import java.io.IOException;

import javax.swing.Timer;

import taldalix.DocumentView;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Base of the macros that run what drives the figure (a linked point, a variable) once over its
 * range, step by step; the objects of the list leave their trace meanwhile. At the end the
 * driver is put back where it was; the traces stay.
 */
public abstract class CMacroAnimation extends CMacroAvecListe {

	/** How many steps the run takes, and the time between two, in ms. */
	public int stepCount = 100;
	public int delay = 40;

	protected CMacroAnimation() {
	}

	protected CMacroAnimation(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, 1, false, null, "", "", null, 0, 0);
	}

	/** Writes the range of the driver into range; false when it has none. */
	protected abstract boolean range(double[] range);

	protected abstract double getDriverValue();

	protected abstract void setDriverValue(double t);

	@Override
	public boolean canExecute() {
		return range(new double[2]);
	}

	@Override
	public void execute(DocumentView view) {
		double[] range = new double[2];
		range(range);
		double saved = getDriverValue();
		boolean mode = view.document.traceMode;
		boolean[] marks = new boolean[listeObjetsMacro.size()];
		for (int i = 0; i < marks.length; i++) {
			CElementGraphique e = (CElementGraphique) listeObjetsMacro.get(i);
			marks[i] = e.traced;
			e.traced = true;
		}
		if (marks.length > 0)
			view.setTraceMode(true);
		int[] step = {0};
		Timer timer = new Timer(delay, null);
		timer.addActionListener(e -> {
			if (step[0] <= stepCount) {
				setDriverValue(range[0] + (range[1] - range[0]) * step[0]++ / stepCount);
				view.refreshFigure();
				view.panel.paintImmediately(view.panel.getVisibleRect());
				return;
			}
			timer.stop();
			for (int i = 0; i < marks.length; i++)
				((CElementGraphique) listeObjetsMacro.get(i)).traced = marks[i];
			view.document.traceMode = mode;
			setDriverValue(saved);
			view.refreshFigure();
			pending = false;
		});
		timer.start();
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		stepCount = in.readInt();
		delay = in.readInt();
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeInt(stepCount);
		out.writeInt(delay);
	}
}
