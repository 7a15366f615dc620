/*
 * Binds the owner's barycenterTool to a ToolAction with translated menu and tip texts, command id
 * 32804.
 */
package actions;

import taldalix.MainFrame;

public class CreateBarycenterAction extends ToolAction {

  public CreateBarycenterAction(MainFrame owner) {
    super(owner, owner.barycenterTool,
        translate("menuCreerBarycentre"),
        translate("tipCreerBarycentre"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32804;
  }

  /**
   * Static because the constructor calls it inside super(...).
   */
  public static String getIconPath() {
    return "images/Barycentre";
  }

}
