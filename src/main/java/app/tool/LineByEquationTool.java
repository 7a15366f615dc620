/*
 * Opens a dialog on a new CDroiteParEq made with the current colour, line style and font size
 * index, and adds the line only if the dialog is confirmed. The tool is offered only when at least
 * one object carries flag 67108864L; otherwise getStatusText returns the messagePasDeRepere text.
 */
package app.tool;

import dialogs.LineByEquationDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CDroite;
import objets.CDroiteParEq;

public class LineByEquationTool extends AbstractTool {

	public LineByEquationTool(MainFrame frame) {
		super(frame, false);
	}

	@Override
	public void activate() {
		super.activate();
		DocumentView f = frame.getSelectedFrame();
		frame.setMessage(""); //$NON-NLS-1$
		CDroiteParEq ligne = new CDroiteParEq(f.objects, null, false, frame.currentColor()
				, false, 0.0, 0.0, false, "", frame.indexFontSizeNames,
				frame.currentLineStyle(), CDroite.STANDARD);
		LineByEquationDialog lineDlg = new LineByEquationDialog(frame, ligne, false);
		lineDlg.setLocationRelativeTo(frame);
		lineDlg.setVisible(true);
		if (lineDlg.isConfirmed()) {
			if (frame.tryAddElement(ligne)) {
				f.hintBar.setText(translate("chaineOutil145")); //$NON-NLS-1$
				f.markModified();
			}
			frame.refreshDisplay();
		}
	}

	@Override
	public boolean hasFigure() {
		if (frame.getSelectedFrame().objects.countWithFlag(67108864L) != 0) 
			return true;
		else return false;
	}

	/**
	 * Renvoie le status de l'outil quand il n'est pas actif
	 */
	@Override
	public String getStatusText() {
		// Uses the same flag test as hasFigure, so the status text is empty exactly when the tool
		// is offered.
		if (frame.getSelectedFrame().objects.countWithFlag(67108864L) == 0)
			return translate("messagePasDeRepere");
		else return "";
	}
}
