package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a macro object shown and hidden by another macro.
 */
public class MacroAppearanceFromMacroAction extends ToolAction {

  /**
   * Constructs the action of creation of a macro object shown and hidden by another macro.
   * @param mainFrame The main frame of the program.
   */
  public MacroAppearanceFromMacroAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.macroAppearanceItem, translate("menuMacroApparitionAPartirAutreMacro"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33111; }
}
