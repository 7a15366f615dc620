package actions;

import taldalix.MainFrame;

/**
 * Cette action active ou désactive l'outil de mesure d'abscisse dans un repère
 *
 */
public class MeasureAbscissaInFrameAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public MeasureAbscissaInFrameAction(MainFrame w)
	{  	super(w,w.abscissaTool,translate("menuMesureAbscisseDansRepere"),translate("tipMesureAbscisseDansRepere"),getIconPath(),null,false);
	}

	@Override public int getCommandId()
	{	return 33066;
	}

	/**
	 * This is static so that the constructor's super call can use it before the object exists.
	 */
	public static String getIconPath()
	{	return "images/MesAbsRep";
	}
}
