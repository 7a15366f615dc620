/*
 * Connects the main window's freeGridPointTool to a ToolAction with a translated label and tooltip
 * and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateFreeGridPointAction extends ToolAction {
  public CreateFreeGridPointAction(MainFrame owner) {
    super(owner, owner.freeGridPointTool,
        // Créer un point libre :
        translate("menuCreerPointLibreEnt"),
        translate("tipCreerPointLibreEnt"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33113;
  }

  public static String getIconPath() {
    return "images/PointLibreEnt";
  }
}
