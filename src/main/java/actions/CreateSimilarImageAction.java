/*
 * Connects the main window's similarImageTool to a ToolAction with a translated label and tooltip
 * and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateSimilarImageAction extends ToolAction {
  public CreateSimilarImageAction(MainFrame owner) {
    super(owner, owner.similarImageTool,
        // Image par similitude :
        translate("menuImageParSimilitude"),
        translate("tipImageParSimilitude"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32967;
  }

  public static String getIconPath() {
    return "images/Similitude";
  }
}
