package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Cette action active / désactive l'outil de mesure d'affixe
 *
 */
public class MeasureAffixedAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public MeasureAffixedAction(MainFrame w)
	{  	super(w,w.measureAffixedTool,translate("menuMesureAffixe"),translate("tipMesureAffixe"),getIconPath(),KeyStroke.getKeyStroke("control A"),false);
	}

	/**
	 * This is static so that the constructor's super call can use it. The "control A" shortcut is
	 * set in that call.
	 */
	@Override public int getCommandId()
	{	return 33141;
	}

	public static String getIconPath()
	{	return "images/MesAff";
	}

}
