/*
 * Binds the owner's recurrentSequenceGraphTool to a ToolAction whose second text comes from key
 * menuCreerGrapheSuiteRecurrente, a menu key rather than a tip key, command id 32882.
 */
package actions;

import taldalix.MainFrame;

public class CreateRecurrentSequenceGraphAction extends ToolAction {

  public CreateRecurrentSequenceGraphAction(MainFrame owner) {
    super(owner, owner.recurrentSequenceGraphTool, translate("menuCreerGrapheSuiteRecurrenteReelle"),
        translate("menuCreerGrapheSuiteRecurrente"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32882;
  }

  public static String getIconPath() {
    return "images/CreationGrapheSuiteRecurrente";
  }

}
