package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de lieu d'un point lié
 *
 */
public class CreateLocusByLinkedPointAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateLocusByLinkedPointAction(MainFrame w)
	{  	super(w,w.locusByLinkedPointTool,translate("menuCreerLieuParPointLie"),translate("tipCreerLieuParPointLie"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32819;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/Lieu";
	}
}
