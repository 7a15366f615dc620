/*
 * Binds the owner's modifyConstructionTool to a ToolAction labelled from key
 * menuModifierConstruction, command id 33165.
 */
package actions;

import taldalix.MainFrame;

public class ModifyConstructionAction extends ToolAction {

  public ModifyConstructionAction(MainFrame owner) {
    super(owner, owner.modifyConstructionTool,
        translate("menuModifierConstruction"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33165;
  }

}
