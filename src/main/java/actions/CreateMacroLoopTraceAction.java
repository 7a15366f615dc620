package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a macro making a loop
 * and leaving a trace in the figure.
 */
public class CreateMacroLoopTraceAction extends ToolAction {

  /**
   * Constructs the action of the menu to create a macro making a loop
   * and leaving a trace in the figure.
   * @param mainFrame The main frame of the program.
   */
  public CreateMacroLoopTraceAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.macroLoopTraceItem, translate("menuCreerMacroBoucleAvecTrace"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33033; }
}
