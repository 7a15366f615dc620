/*
 * Creates a complex recurrent sequence through a dialog as soon as the tool is activated, with no
 * click on the figure. activate builds the sequence over the current object list and hands it to
 * the dialog, and the tool palette is restored on every path. hasFigure offers the tool only when
 * the figure holds a complex function of three variables, and getStatusText gives the message for
 * the opposite case.
 */
package app.tool;

import objets.CListeObjets;
import objets.CSuiteRecComplexe3;
import objets.CValeurAssocieeAVariable;
import objets.CValeurAssocieeComp;
import taldalix.DocumentView;
import taldalix.MainFrame;
import app.dialogs.ComplexRecurrenceDialog;

public class ComplexRecurrenceTool extends AbstractTool {
	

	public ComplexRecurrenceTool(MainFrame mf) {
		super (mf,false);
	}

	@Override
	public void activate() {
		super.activate();
		DocumentView vue=frame.getSelectedFrame();
		CListeObjets liste=vue.objects;
        frame.setMessage("");
		// The first associated value is built with 10.0 and the other two as complex values, all
		// over the same object list.
		CSuiteRecComplexe3 sequence = new CSuiteRecComplexe3(frame.getSelectedFrame().objects,
				new CValeurAssocieeAVariable (liste,10.0),new CValeurAssocieeComp (liste),new CValeurAssocieeComp (liste));
		ComplexRecurrenceDialog dlg = new ComplexRecurrenceDialog(frame,sequence,false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		// The short-circuit means tryAddElement is never called after a cancel, so an unconfirmed
		// sequence is dropped.
		if ((dlg.isConfirmed()) && frame.tryAddElement(sequence)) {
			vue.statusBar.showMessage(translate("chaineOutil74"));
		}
		frame.restoreToolPalette();
	}
	
	@Override
	public boolean hasFigure() {
		DocumentView vue = frame.getSelectedFrame();
		CListeObjets liste = vue.objects;
		// The tool is available only when the figure has a complex function of three variables,
		// otherwise the status text is shown.
		return (objets.CFoncComplexeNVar.count(liste, 3)!=0);
	}
	
	@Override
	public String getStatusText() {
		return translate("messagePasDeFonctionComplexe3Var");
	}

}
