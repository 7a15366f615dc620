package actions;

import taldalix.MainFrame;

/**
 * Provoque l'activation de l'outil de création de dérivée partielle
 *
 */
public class CreatePartialDerivativeAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreatePartialDerivativeAction(MainFrame w)
	{   super(w,w.partialDerivativeTool,translate("menuCreerDeriveePartielle"),null,null,null,false);
	}
	
	/**
	 * The constructor passes w.partialDerivativeTool with menu text only and no tooltip or icon.
	 */
	@Override public int getCommandId()
	{	return 32038;
	}
}
