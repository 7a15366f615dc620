/*
 * Binds the owner's variableIncrementMacroTool to a ToolAction labelled from key
 * menuCreerMacroIncrementationVariable, without tip or icon, command id 32948.
 */
package actions;

import taldalix.MainFrame;

public class CreateVariableIncrementMacroAction extends ToolAction {

  public CreateVariableIncrementMacroAction(MainFrame owner) {
    super(owner, owner.variableIncrementMacroTool,
        translate("menuCreerMacroIncrementationVariable"), null, null, null,
        false);
  }

  @Override
  public int getCommandId() {
    return 32948;
  }

}
