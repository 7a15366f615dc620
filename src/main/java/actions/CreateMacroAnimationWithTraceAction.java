/*
 * Connects the main window's macroAnimationWithTraceTool to a ToolAction with only a translated
 * label, with no tooltip, icon or shortcut, and returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class CreateMacroAnimationWithTraceAction extends ToolAction {
  public CreateMacroAnimationWithTraceAction(MainFrame owner) {
    super(owner, owner.macroAnimationWithTraceTool,
        // Créer une macro d'animation avec trace :
        translate("menuCreerMacroAnimationAvecTrace"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33108;
  }
}
