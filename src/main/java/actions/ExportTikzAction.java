package actions;

import java.awt.event.ActionEvent;

import app.dialogs.TikzExportDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CMathGrafDoc;

/**
 * Opens the TikZ export dialog for the selected figure. The same translated text is used as both
 * the menu entry and the tooltip.
 */
public class ExportTikzAction extends ToolAction
{	public ExportTikzAction(MainFrame w)
	{  	super(w,null,translate("menuExportTikz"),translate("menuExportTikz"),null,null,false);
	}
	
	@Override public int getCommandId()
	{	return 57637;
	}
	
	@Override public void actionPerformed(ActionEvent e)
	{	DocumentView g = owner.getSelectedFrame();
		if (g!=null)
		{	CListeObjets liste = g.objects;
			CMathGrafDoc doc = g.document;
			// Si la figure contient une image de fond ou des objets portant le drapeau testé et que la figure n'a pas
			// été enregistrée, on génère un message d'avertissement.
			if ((doc.backgroundImage!=null || liste.countWithFlag(4194304L)!=0) && doc.fileName.isEmpty())
			{		owner.showWarning(translate("messageFichierNonEnregistre"));
			 		return;
			}
			TikzExportDialog dlg = new TikzExportDialog(owner);
			dlg.setLocationRelativeTo(owner);
			dlg.setVisible(true);	
		}
	}

}
