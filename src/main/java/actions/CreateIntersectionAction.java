package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création d'intersection d'objets figuratifs
 *
 */
public class CreateIntersectionAction extends ToolAction {
	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateIntersectionAction(MainFrame w) 
	{   
		super(w, w.intersectionTool, translate("menuCreerIntersection"), translate("tipCreerIntersection"),
				getIconPath(), null, false);
	}

	@Override public int getCommandId() 
	{   return 32805;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath() 
	{	return "images/Int";
	}

}
