/*
 * Binds the owner's moduleTool to a ToolAction labelled from key menuCreerModule, command id
 * 33144.
 */
package actions;

import taldalix.MainFrame;

public class CreateModuleAction extends ToolAction {

  public CreateModuleAction(MainFrame owner) {
    super(owner, owner.moduleTool, translate("menuCreerModule"), null,
        null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33144;
  }

}
