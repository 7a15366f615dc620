/*
 * Binds the owner's argumentTool to a ToolAction labelled from key menuCreerArgument, reporting
 * command id 33143.
 */
package actions;

import taldalix.MainFrame;

public class CreateArgumentAction extends ToolAction {

  public CreateArgumentAction(MainFrame owner) {
    super(owner, owner.argumentTool,
        translate("menuCreerArgument"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33143;
  }

}
