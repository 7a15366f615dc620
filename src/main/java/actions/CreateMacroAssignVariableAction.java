package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a macro assigning a value to a variable.
 */
public class CreateMacroAssignVariableAction extends ToolAction {

  /**
   * Constructs the action of the menu to create a macro assigning a value to a variable.
   * @param mainFrame The main frame of the program.
   */
  public CreateMacroAssignVariableAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.macroAssignVariableItem, translate("menuCreerMacroAffectationValeurVariable"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32947; }
}
