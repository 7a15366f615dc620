package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de cercles à partir du centre et d'un point
 *
 */
public class CreateCircleOAAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateCircleOAAction(MainFrame w)
	{  	super(w,w.circleOaTool,translate("menuCreerCercleOA"),translate("tipCreerCercleOA"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32794;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/CercOA";
	}
}
