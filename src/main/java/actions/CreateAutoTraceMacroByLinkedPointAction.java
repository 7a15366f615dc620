/*
 * Binds the owner's autoTraceMacroTool to a ToolAction labelled from key
 * menuCreerMacroTraceAutoParPointLie, with no tip or icon, command id 32951.
 */
package actions;

import taldalix.MainFrame;

public class CreateAutoTraceMacroByLinkedPointAction extends ToolAction {

  public CreateAutoTraceMacroByLinkedPointAction(MainFrame owner) {
    super(owner, owner.autoTraceMacroTool,
        translate("menuCreerMacroTraceAutoParPointLie"), null, null, null,
        false);
  }

  @Override
  public int getCommandId() {
    return 32951;
  }

}
