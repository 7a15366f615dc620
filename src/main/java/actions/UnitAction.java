package actions;

import taldalix.MainFrame;

/**
 * Provoque l'activation de l'outil de création d'unités
 *
 */
public class UnitAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public UnitAction(MainFrame w)
	{   
		// This passes w.unitTool with menu text only.
		super(w,w.unitTool,translate("menuUnitey"),null,null,null,false);
	}

	@Override public int getCommandId()
	{	return 32034;
	}	
}
