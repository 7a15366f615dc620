package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de modification de l'appartenance d'une valeur
 * (Entier,Réel,Complexe ou matrice)dans la liste des valeurs.
 *
 */
public class ReclassifyValueToStartAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public ReclassifyValueToStartAction(MainFrame w)
	{  	super(w,w.reclassifyTool,translate("menuReclassementValeur"),null,null,null,false);
	}

	/**
	 * The constructor passes w.reclassifyTool with menu text only; there is no tooltip, icon or
	 * shortcut.
	 */
	@Override public int getCommandId()
	{	return 33021;
	}

}
