package actions;

import java.awt.event.ActionEvent;

import app.dialogs.HtmlCodeDialog;
import taldalix.MainFrame;

/**
 * Cette action affiche la boîte de dialogue du code HTML
 *
 */
public class ShowHtmlCodeAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public ShowHtmlCodeAction(MainFrame w)
	{   
		super(w,null,translate("menuCodeHTML"),null,null,null,false);
	}	

	/**
	 * Opens a new dialog each time, centred on the main window. This class keeps the inherited
	 * getCommandId.
	 */
	@Override public void actionPerformed(ActionEvent e)
	{
		HtmlCodeDialog d = new HtmlCodeDialog(owner);
		d.setLocationRelativeTo(owner);
        d.setVisible(true);   
	}

}
