package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de modification d'une liaison préexistante
 *
 */
public class CreatePointObjectLinkAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreatePointObjectLinkAction(MainFrame w)
	{  	super(w,w.modifyLinkTool,translate("menuModifierLiaison"),translate("chaineOutil97")+" "+translate("pointObjet"),getIconPath(),null,false);
	}

	/**
	 * The tooltip shown for this action joins two translated strings with a space. The icon path
	 * is static for the super call.
	 */
	@Override public int getCommandId()
	{	return 32877;
	}

	public static String getIconPath()
	{	return "images/CreationLiaisonPointObjet";
	}

}
