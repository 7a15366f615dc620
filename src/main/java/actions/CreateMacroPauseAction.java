package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a macro making a pause.
 */
public class CreateMacroPauseAction extends ToolAction {

  /**
   * Constructs the action of the menu to create a macro making a pause.
   * @param mainFrame The main frame of the program.
   */
  public CreateMacroPauseAction(MainFrame mainFrame) {
    // This is a menu item only: the translated label, with no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.macroPauseItem, translate("menuCreerMacroPause"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33027; }
}
