package actions;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil d'animation d'un point lié
 *
 */
public class AnimateLinkedPointAction  extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public AnimateLinkedPointAction(MainFrame w)
	{   super(w,w.animateLinkedPointTool,translate("menuMouvoirAnimationPointLie"),null,null,null,false);
	}
	
	/**
	 * This action passes w.animateLinkedPointTool with menu text only and no tooltip or icon.
	 */
	@Override public int getCommandId()
	{	return 32896;
	}
}
