/*
 * Opens the HTML5 export dialog, centred on the main frame, when a figure is selected; with none
 * the command does nothing.
 */
package actions;

import app.dialogs.HtmlExportDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class ExportHtml5Action extends ToolAction {

	public ExportHtml5Action(MainFrame parent) {
		super(parent, null, translate("menuExporterHTML5"), null, null, null, false);
	}

    /**
     * Renvoie l'identifiant associé à cette action.
     * @return      L'identifiant associé.
     */
    @Override
    public int getCommandId() {
        return 33039;
    }

	@Override
	public void actionPerformed(ActionEvent event) {
		DocumentView currentView=owner.getSelectedFrame();
		if (currentView==null) return;
		// A new dialog is created on each call and positioned over the owner frame before it is
		// shown.
		HtmlExportDialog dialog=new HtmlExportDialog(owner);
	    dialog.setLocationRelativeTo(owner);
	    dialog.setVisible(true);
	}

}
