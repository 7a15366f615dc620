/*
 * Binds the owner's recurrentRealSequence2Tool to a ToolAction labelled from key
 * menuCreerSuiteRecurrenteReelle2, without tip or icon, command id 32043.
 */
package actions;

import taldalix.MainFrame;

public class CreateRecurrentRealSequence2Action extends ToolAction {

  public CreateRecurrentRealSequence2Action(MainFrame owner) {
    super(owner, owner.recurrentRealSequence2Tool,
        translate("menuCreerSuiteRecurrenteReelle2"), null, null, null,
        false);
  }

  @Override
  public int getCommandId() {
    return 32043;
  }

}
