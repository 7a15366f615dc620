package actions;

import taldalix.MainFrame;

/**
 * Implements the action to modify the Cartesian system.
 */
public class ModifyAxesAction extends ToolAction {

  /**
   * Constructs the action to modify the Cartesian system.
   * @param mainFrame The main frame of the program.
   */
  public ModifyAxesAction(MainFrame mainFrame) {
    // This is a menu item only: it has a translated label and no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.modifyAxesItem, translate("menuModifierRepere"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33057; }

}
