/*
 * Binds the owner's recurrentRealSequence3Tool to a ToolAction labelled from key
 * menuCreerSuiteRecurrenteReelle3, without tip or icon, command id 32045.
 */
package actions;

import taldalix.MainFrame;

public class CreateRecurrentRealSequence3Action extends ToolAction {

  public CreateRecurrentRealSequence3Action(MainFrame owner) {
    super(owner, owner.recurrentRealSequence3Tool,
        translate("menuCreerSuiteRecurrenteReelle3"), null, null, null,
        false);
  }

  @Override
  public int getCommandId() {
    return 32045;
  }

}
