package actions;

import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Cette action provoque l'activation de l'outil de création de calculs
 *
 */
public class CreateComputationAction extends ToolAction
{	
	/**
	 * Constructeur
	 * @param w La fenêtre propriétaire
	 */
	public CreateComputationAction(MainFrame w)
	{   
		// 'E' widens to the int 69, which equals KeyEvent.VK_E, so the key code overload is chosen
		// and the shortcut is Ctrl+E.
		super(w,w.computationTool,translate("menuCreerCalcul"),translate("tipCreerCalcul"),getIconPath(),KeyStroke.getKeyStroke('E', InputEvent.CTRL_MASK),false);
	}

	@Override public int getCommandId()
	{	return 32879;
	}

	public static String getIconPath()
	{	return "images/Calcul";
	}
	
}
