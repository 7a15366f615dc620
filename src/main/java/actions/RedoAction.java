package actions;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Implements the action  : used for the redo feature.
 */
public class RedoAction extends ToolAction {

  /**
   * Constructs the action  : used for the redo feature.
   * @param mainFrame The main frame of the program.
   */
  public RedoAction(MainFrame mainFrame) {
    // This is bound to Ctrl+Y and no tooltip is passed. Unlike most actions here, it does not
    // override getCommandId.
    super(mainFrame, mainFrame.redoButton, translate("menuRefaire"), null, getIconPath() ,
        KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK), true);
  }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Redo24");
  }

}
