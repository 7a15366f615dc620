/*
 * Connects the main window's surfaceTool to a ToolAction with a translated label and tooltip and
 * an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateSurfaceAction extends ToolAction {
  public CreateSurfaceAction(MainFrame owner) {
    super(owner, owner.surfaceTool,
        // Créer une surface :
        translate("menuCreerSurface"),
        translate("tipCreerSurface"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32866;
  }

  public static String getIconPath() {
    return "images/Surface";
  }
}
