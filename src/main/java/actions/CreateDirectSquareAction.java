package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de carré direct étant donné deux sommets consécutifs
 *
 */
public class CreateDirectSquareAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateDirectSquareAction(MainFrame w)
	{   
		super(w,w.directSquareTool,translate("menuCarreDirect"),translate("tipCarreDirect"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32990;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/CarreDirect";
	}
}
