package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil rapporteur
 *
 */
public class ProtractorAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public ProtractorAction(MainFrame w)
	{  	super(w,w.protractorTool,translate("menuRapporteur"),translate("tipRapporteur"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 33085;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/Rapporteur";
	}
}
