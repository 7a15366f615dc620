/*
 * Connects the main window's macroSeriesTool to a ToolAction with only a translated label, with no
 * tooltip, icon or shortcut, and returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class CreateMacroSeriesAction extends ToolAction {
  public CreateMacroSeriesAction(MainFrame owner) {
    super(owner, owner.macroSeriesTool,
        // Créer une macro suite de macros :
        translate("menuCreerMacroSuiteMacros"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 32995;
  }
}
