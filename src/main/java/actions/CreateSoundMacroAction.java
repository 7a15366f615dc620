package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création d'une macro jouant un son
 *
 */
public class CreateSoundMacroAction  extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateSoundMacroAction(MainFrame w)
	{   
		super(w,w.soundMacroTool,translate("menuCreerMacroJouantSon"),null,null,null,false);
	}
	
	/**
	 * The constructor passes w.soundMacroTool with menu text only; there is no tooltip, icon or
	 * shortcut.
	 */
	@Override public int getCommandId()
	{	return 33014;
	}

}
