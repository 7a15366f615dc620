package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de macro de type trace automatique
 *
 */
public class CreateAutoTraceMacroByVariableAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateAutoTraceMacroByVariableAction(MainFrame w)
	{   
		// Uses w.macroTraceTool with menu text only. The tooltip, icon and shortcut arguments are
		// null.
		super(w,w.macroTraceTool,translate("menuCreerMacroTraceAutoParVariable"),null,null,null,false);
	}

	@Override public int getCommandId()
	{	return 32952;
	}

}
