/*
 * Binds the owner's freePointTool to a ToolAction with translated menu and tip texts and the
 * images/PointLibre icon, command id 32779.
 */
package actions;

import taldalix.MainFrame;

public class PlaceFreePointAction extends ToolAction {

  public PlaceFreePointAction(MainFrame owner) {
    super(owner, owner.freePointTool,
        translate("menuCreerPointLibre"),
        translate("tipCreerPointLibre"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32779;
  }
  
  public static String getIconPath() {
	    return "images/PointLibre";
	  }

}
