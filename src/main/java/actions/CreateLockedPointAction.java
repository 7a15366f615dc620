/*
 * Connects the main window's createLockedPointTool to a ToolAction with a translated label and
 * tooltip and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateLockedPointAction extends ToolAction {
  public CreateLockedPointAction(MainFrame owner) {
    super(owner, owner.createLockedPointTool,
        // Creer un point lie :
        translate("menuCreerPointLie"),
        translate("tipCreerPointLie"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32800;
  }

  public static String getIconPath() {
    return "images/PointLie";
  }
}
