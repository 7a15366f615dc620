package actions;

import taldalix.MainFrame;

/**
 * Implements the action used to delete a value.
 */
public class DeleteValueAction extends ToolAction {

  /**
   * Constructs the action used to delete a value.
   * @param mainFrame The main frame of the program.
   */
  public DeleteValueAction(MainFrame mainFrame) {
    // Label and tooltip are translated. The icon path is static because it is evaluated inside the
    // super(...) call.
    super(mainFrame, mainFrame.deleteValueButton, translate("menuSuppressionValeur"),
            translate("tipSuppressionValeur"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() { return 32957; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/DeleteCalcul24");
  }

}
