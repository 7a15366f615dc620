/*
 * Connects the main window's integralTool to a ToolAction with only a translated label and returns
 * a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class CreateIntegralAction extends ToolAction {
  public CreateIntegralAction(MainFrame owner) {
    super(owner, owner.integralTool,
    // Créer une intégrale :
    translate("menuCreerIntegrale"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33008;
  }
}
