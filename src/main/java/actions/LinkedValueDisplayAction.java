package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Implements the action to create a display of a value linked to a point.
 */
public class LinkedValueDisplayAction extends ToolAction {

  /**
   * Constructs the action to create a display of a value linked to a point.
   * @param mainFrame The main frame of the program.
   */
  public LinkedValueDisplayAction(MainFrame mainFrame) {
    // This is bound to Ctrl+L, and the label key is liePoint. The icon comes from the static
    // getIconPath, evaluated inside the super(...) call.
    super(mainFrame, mainFrame.linkedValueDisplayButton, translate("liePoint"), translate("tipCreerAffichageValeurLiePoint"),
            getIconPath(), KeyStroke.getKeyStroke("control L"), false);
  }

  @Override
  public int getCommandId() { return 32815; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/AffichageValeurLie");
  }

}
