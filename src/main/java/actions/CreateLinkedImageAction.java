/*
 * Connects the main window's linkedImageTool to a ToolAction with a translated label and tooltip
 * and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateLinkedImageAction extends ToolAction {
  public CreateLinkedImageAction(MainFrame owner) {
    super(owner, owner.linkedImageTool,
        // Créer une image liée à un point :
        translate("menuCreerImageLieePoint"),
        translate("tipCreerImageLie"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33099;
  }

  public static String getIconPath() {
    return "images/ImageLie";
  }
}
