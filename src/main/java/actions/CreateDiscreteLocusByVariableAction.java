package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de lieu discret de points ou d'objets par variation de la valeur d'une
 * variable
 *
 */
public class CreateDiscreteLocusByVariableAction  extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateDiscreteLocusByVariableAction(MainFrame w)
	{  	super(w,w.discreteLocusTool,translate("menuCreerLieuDiscretParVariable"),translate("lieuDiscretVariable"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 33005;
	}

	/**
	 * This is static so that the super call can use it. Here the tooltip key is
	 * "lieuDiscretVariable", not a "tip" key.
	 */
	public static String getIconPath()
	{	return "images/LieuPointsDiscretVariable";
	}
}
