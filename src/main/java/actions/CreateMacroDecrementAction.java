package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a macro decrementing a variable.
 */
public class CreateMacroDecrementAction extends ToolAction {

  /**
   * Constructs the action to create a macro decrementing a variable.
   * @param mainFrame The main frame of the program.
   */
  public CreateMacroDecrementAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.macroDecrementItem, translate("menuCreerMacroDecrementationVariable"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32949; }
}
