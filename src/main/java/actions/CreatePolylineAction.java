package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de lignes brisées
 *
 */
public class CreatePolylineAction  extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreatePolylineAction(MainFrame w)
	{  	super(w,w.polylineTool,translate("menuCreerLigneBrisee"),translate("tipCreerLigneBrisee"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 33056;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/LigneBrisee";
	}
}
