package actions;

import taldalix.MainFrame;

public class CreateAutoTraceMacroAction extends ToolAction {

  public CreateAutoTraceMacroAction(MainFrame owner) {
    // Only the tool and a translated label are passed here.
    super(owner, owner.autoTraceMacroTool,
        translate("menuCreerMacroTraceAutoParPointLie"), null, null, null,
        false);
  }

  @Override
  public int getCommandId() {
    return 32951;
  }

}
