package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Cette action active / désactive l'outil de création de point d'affixe
 *
 */
public class CreateAffixedPointAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateAffixedPointAction(MainFrame w)
	{  	super(w,w.affixedPointTool,translate("menuCreerPointParAffixe"),translate("tipCreerPointParAffixe"),getIconPath(),KeyStroke.getKeyStroke("control B"),false);
	}
	
	/**
	 * The "control B" shortcut is given here in string form. The path below is static so that the
	 * super call can use it.
	 */
	@Override public int getCommandId()
	{	return 33137;
	}
	
	public static String getIconPath()
	{	return "images/PointParAff";
	}
}
