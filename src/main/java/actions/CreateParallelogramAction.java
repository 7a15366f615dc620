package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a parallelogram.
 */
public class CreateParallelogramAction extends ToolAction {

  /**
   * Constructs the action to create a parallelogram.
   * @param mainFrame The main frame of the program.
   */
  public CreateParallelogramAction(MainFrame mainFrame) {
    // The same key, menuParallelogramme, supplies both the label and the tooltip. The icon comes
    // from the static getIconPath.
    super(mainFrame, mainFrame.parallelogramButton, translate("menuParallelogramme"),
            translate("menuParallelogramme"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 33034; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Parallelogramme");
  }

}
