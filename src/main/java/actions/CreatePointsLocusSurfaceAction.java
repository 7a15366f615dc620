package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de surface délimitée par un lieu de deux points.
 *
 */
public class CreatePointsLocusSurfaceAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreatePointsLocusSurfaceAction(MainFrame w)
	{  	super(w,w.pointsLocusSurfaceTool,translate("menuCreerSurfaceLieuDeuxPoints"),translate("tipCreerSurfaceLieuDeuxPoints"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32872;
	}

	/**
	 * This is static because it is called inside the constructor's super call, where instance
	 * methods cannot be used yet.
	 */
	public static String getIconPath()
	{	return "images/SurfaceLieuDeuxPoints";
	}
}
