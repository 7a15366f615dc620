package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de droites perpendiculaires à une autre
 *
 */
public class CreatePerpendicularLineAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreatePerpendicularLineAction(MainFrame w)
	{  	super(w,w.perpendicularLineTool,translate("menuCreerDroitePerpendiculaire"),translate("tipCreerDroitePerpendiculaire"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32786;
	}

	/**
	 * This is static so that the constructor's super call can use it while the object is not yet
	 * built.
	 */
	public static String getIconPath()
	{	return "images/DtePer";
	}

}
