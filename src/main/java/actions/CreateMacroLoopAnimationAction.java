/*
 * Connects the main window's macroLoopAnimationTool to a ToolAction with only a translated label,
 * with no tooltip, icon or shortcut, and returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class CreateMacroLoopAnimationAction extends ToolAction {
  public CreateMacroLoopAnimationAction(MainFrame owner) {
    super(owner, owner.macroLoopAnimationTool,
        // Créer une macro bouclée avec animation :
        translate("menuCreerMacroBoucleAvecAnimation"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33031;
  }
}
