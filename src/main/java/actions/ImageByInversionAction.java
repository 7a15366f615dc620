/*
 * Binds the owner's inversionImageTool to a ToolAction with translated menu and tip texts but no
 * icon, command id 33028.
 */
package actions;

import taldalix.MainFrame;

public class ImageByInversionAction extends ToolAction {

  public ImageByInversionAction(MainFrame owner) {
    super(owner, owner.inversionImageTool,
        translate("menuImageParInversion"),
        translate("tipImageParInversion"), null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33028;
  }

}
