package app.tool;

import app.dialogs.DisplayedValueDialog;
import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CValeurAffichee;

public class DisplayedValueTool extends ToolGroup  {
	
	/**
	 * Constructeur de l'outil
	 * @param fr : La frame mère de l'application
	 */
	public DisplayedValueTool(MainFrame fr) {
		super(fr);
	}
	
	@Override
	public void complete() {
		CListeObjets liste = frame.getSelectedFrame().objects;
		// Created at the origin with empty text parts and handed to the dialog; it joins the
		// figure only when confirmed and accepted by tryAddElement.
		CValeurAffichee valeurParam = new CValeurAffichee(liste, null, false, frame.currentColor(), 0d, 0d, 0d,
					6d, false, M, frame.indexFontSizeDisplays, 0, false, frame.getSelectedFrame().document.font, null,
					"", "", 2, 1, 0);
		DisplayedValueDialog dlg = new DisplayedValueDialog(frame, valeurParam, false);
		dlg.setLocationRelativeTo(frame);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			if (frame.tryAddElement(valeurParam)) {
				finishTool();
				frame.getSelectedFrame().statusBar.showMessage(translate("chaineOutil53"));
				frame.getSelectedFrame().refreshFigure();
			}
		}
		finishTool();
		// Reactivates on every path so another value can be placed at once.
		activate();
	}
	

	/**
	 * Renvoie le texte associé à chaque étape de l'outil 
	 * @param i : Le numéro de l'étape
	 * @return le texte associé si le numéro est valide ou "" sinon
	 */
	@Override
	public String getHint(int i) {
		// Only step 1 has a hint; any other step gets an empty string.
		switch (i)
		{
		case 1 : return translate("affichageValeurLiePoint1");
		}
		return "";
	}

}
