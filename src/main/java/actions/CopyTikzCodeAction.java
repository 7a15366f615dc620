/*
 * Copies the selected figure's TikZ code to the system clipboard as the menu command with id
 * 57636; with no figure selected it does nothing.
 */
package actions;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;

public class CopyTikzCodeAction extends ToolAction {

	public CopyTikzCodeAction(MainFrame parent) {
		super(parent, null, translate("menuEditionCopierCodeTikz"), translate("menuEditionCopierCodeTikz"), null, null, false);
	}

	@Override
	public int getCommandId() {
		return 57636;
	}

	@Override
    public void actionPerformed(ActionEvent event) {
        DocumentView currentView=owner.getSelectedFrame();
        if (currentView==null) return;
		CListeObjets liste=currentView.objects;
        // The copy is refused when the document has a background image or holds objects of type
        // 4194304, and was never saved.
        if (((currentView.document.backgroundImage!=null) || liste.countWithFlag(4194304L)!=0) && currentView.document.fileName.isEmpty()) {
			owner.showWarning(translate("messageFichierNonEnregistre"));
            return;
        }
        // The document is prepared for export before the TikZ text is generated.
        currentView.document.prepareExport();
        // The export scale is the square root of the frame's export ratio: a ratio of 4 gives a
        // factor of 2 for exportTikz.
        double factor=Math.sqrt(owner.exportRatio);
        Clipboard myClipboard= Toolkit.getDefaultToolkit().getSystemClipboard();
        StringSelection StrSel=new StringSelection(owner.getSelectedFrame().exportTikz(factor, false));
        // No clipboard owner is given, so nothing is told when another copy replaces this text.
        myClipboard.setContents(StrSel,null);
    }
}
