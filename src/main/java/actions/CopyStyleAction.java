/*
 * Connects the main window's copyStyleTool to a ToolAction, using one translated key for both
 * label and tooltip plus an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CopyStyleAction extends ToolAction {
  public CopyStyleAction(MainFrame owner) {
    super(owner, owner.copyStyleTool,
        // Recopier style :
        translate("menuRecopierStyle"),
        translate("menuRecopierStyle"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 32820;
  }

  public static String getIconPath() {
    return "images/RecopierStyle";
  }
}
