/*
 * Binds the owner's cloneTool and the translated menuClone text to a ToolAction reporting command
 * id 33068.
 */
package actions;

import taldalix.MainFrame;

public class CloneAction extends ToolAction {

  private static final long DEFAULT_FLAG = 1L;

  public CloneAction(MainFrame owner) {
    super(owner, owner.cloneTool, translate("menuClone"), null, null,
        null, false);
  }

  @Override
  public int getCommandId() {
    return 33068;
  }

}
