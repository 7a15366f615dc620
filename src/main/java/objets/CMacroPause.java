/*
 * When run, the macro starts a one-shot Swing timer and clears its pending flag only when the
 * timer fires. Whatever waits on pending therefore waits out the pause.
 */
package objets;

import java.awt.Color;
import java.io.IOException;

import javax.swing.Timer;

import app.dialogs.BaseDialog;
import app.dialogs.MacroPauseDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataReader;
import tasks.DataWriter;

/**
 * Macro that waits: in a series of macros the next one starts after its pause.
 */
public class CMacroPause extends CMacro {

	/** The length of the pause, in tenths of a second. */
	public int delay = 10;

	public CMacroPause() {
	}

	public CMacroPause(CListeObjets liste, Color color1, double x, double y, int fontSize1) {
		super(liste, null, false, color1, x, y, 0, 0, false, null, fontSize1, false, null, "", "", 0, 0);
	}

	@Override
	public void execute(DocumentView view) {
		// delay is in tenths of a second, so times 100 gives milliseconds: the default 10 gives
		// 1000 ms.
		Timer timer = new Timer(delay * 100, e -> pending = false);
		// Without this the timer would fire again after every delay.
		timer.setRepeats(false);
		timer.start();
	}

	@Override
	public BaseDialog createDialog(MainFrame frame) {
		return new MacroPauseDialog(frame, this);
	}

	@Override
	public String getDescription() {
		// Dividing by 10.0 keeps the tenths, so a delay of 15 reads 1.5 s rather than 1.
		return getName() + " : " + translate("menuCreerMacroPause") + " " + delay / 10.0 + " s";
	}

	@Override
	public void read(DataReader in, CListeObjets liste) throws IOException {
		super.read(in, liste);
		delay = in.readInt();
	}

	@Override
	public void write(DataWriter out, CListeObjets liste) throws IOException {
		super.write(out, liste);
		out.writeInt(delay);
	}
}
