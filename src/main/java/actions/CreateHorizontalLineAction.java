package actions;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Cette action active / désactive l'outil de création de droite horizontale
 *
 */
public class CreateHorizontalLineAction extends ToolAction
{
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateHorizontalLineAction(MainFrame w)
	{  	super(w,w.horizontalLineTool,translate("menuCreerDroiteHorizontale"),translate("tipCreerDroiteHorizontale"),getIconPath(),KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK),false);
	}	
	
	/**
	 * The Ctrl+H shortcut is built in the constructor from the key code and a modifier mask. The
	 * icon path below is static for the super call.
	 */
	@Override public int getCommandId()
	{	return 32862;
	}

	public static String getIconPath()
	{	return "images/DteHor";
	}

}
