package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a sum.
 */
public class CreateSumAction extends ToolAction {

  /**
   * Constructs the action to create a sum.
   * @param mainFrame The main frame of the program.
   */
  public CreateSumAction(MainFrame mainFrame) {
    // This is a menu item only: label only, with no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.sumItem, translate("menuCreerSomme"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33187; }

}
