/*
 * Binds the owner's largeArcByPointTool to a ToolAction with translated menu and tip texts and the
 * images/ArcGrandParPoint icon, command id 33105.
 */
package actions;

import taldalix.MainFrame;

public class CreateLargeArcByPointAction extends ToolAction {

  public CreateLargeArcByPointAction(MainFrame owner) {
    super(owner, owner.largeArcByPointTool,
        translate("menuCreerArcGrandParPoint"),
        translate("tipCreerArcGrandParPoint"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33105;
  }

  public static String getIconPath() {
	    return "images/ArcGrandParPoint";
	  }

}
