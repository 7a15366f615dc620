/*
 * Connects the main window's macroAnimationTool to a ToolAction with only a translated label, with
 * no tooltip, icon or shortcut, and returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class CreateMacroAnimationAction extends ToolAction {
  public CreateMacroAnimationAction(MainFrame owner) {
    super(owner, owner.macroAnimationTool,
        // Créer une macro d'animation :
        translate("menuCreerMacroAnimation"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 32946;
  }
}
