package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de droites médiatrices
 *
 */
public class CreatePerpendicularBisectorAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreatePerpendicularBisectorAction(MainFrame w)
	{  	super(w,w.perpendicularBisectorTool,translate("menuCreerMediatrice"),translate("tipCreerMediatrice"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 32790;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/DteMed";
	}

}
