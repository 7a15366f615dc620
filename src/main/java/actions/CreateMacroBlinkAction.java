package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a blinking macro.
 */
public class CreateMacroBlinkAction extends ToolAction {

  /**
   * Constructs the action of the menu to create a blinking macro.
   * @param mainFrame The main frame of the program.
   */
  public CreateMacroBlinkAction(MainFrame mainFrame) {
    super(mainFrame, mainFrame.macroBlinkItem, translate("menuCreerMacroClignotement"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33015; }
}
