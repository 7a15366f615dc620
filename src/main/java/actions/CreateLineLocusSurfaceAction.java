package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de surface délimitée par un lieu de droite.
 *
 */
public class CreateLineLocusSurfaceAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateLineLocusSurfaceAction(MainFrame w)
	{  	super(w,w.lineLocusSurfaceTool,translate("menuCreerSurfaceLieuDroite"),translate("tipCreerSurfaceLieuDroite"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32867;
	}

	/**
	 * This is static because it is called inside the constructor's super call, where instance
	 * methods cannot be used yet.
	 */
	public static String getIconPath()
	{	return "images/SurfaceLieuDroite";
	}

}
