/*
 * Binds the owner's midpointTool to a ToolAction with translated menu and tip texts and the
 * images/Milieu icon, command id 32781.
 */
package actions;

import taldalix.MainFrame;

public class CreateMidpointAction extends ToolAction {

  public CreateMidpointAction(MainFrame owner) {
    super(owner, owner.midpointTool, translate("menuCreerMilieu"),
        translate("tipCreerMilieu"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32781;
  }

  public static String getIconPath() {
    return "images/Milieu";
  }
}
