/*
 * Connects the main window's unitexTool to a ToolAction with only a translated label, and returns
 * a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class UnitexAction extends ToolAction {
  public UnitexAction(MainFrame owner) {
    super(owner, owner.unitexTool,
        // Unitex :
        translate("menuUnitex"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 32033;
  }
}
