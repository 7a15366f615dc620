package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de cercles à partir du centre et du rayon
 *
 */
public class CreateCircleORAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateCircleORAction(MainFrame w)
	{  	super(w,w.circleOrTool,translate("menuCreerCercleOR"),translate("tipCreerCercleOR"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32797;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/CercOR";
	}
}
