package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil d'implémentation d'une construction itérative
 *
 */
public class ImplementIterativeConstructionAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public ImplementIterativeConstructionAction(MainFrame w)
	{   
		super(w,w.iterativeTool,translate("menuImplementerConstructionIterative"),null,null,null,false);
	}
		
	/**
	 * The constructor passes w.iterativeTool with menu text only; there is no tooltip, icon or
	 * shortcut.
	 */
	@Override public int getCommandId()
	{	return 33059;
	}
}
