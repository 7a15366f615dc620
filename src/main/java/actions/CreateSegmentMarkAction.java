/*
 * Binds the owner's segmentMarkTool to a ToolAction with translated menu and tip texts and the
 * images/MarqueSegment icon, command id 33091.
 */
package actions;

import taldalix.MainFrame;

public class CreateSegmentMarkAction extends ToolAction {

  public CreateSegmentMarkAction(MainFrame owner) {
    super(owner, owner.segmentMarkTool, translate("menuCreerMarqueSegment"),
        translate("tipCreerMarqueSegment"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33091;
  }
  
  public static String getIconPath() {
	    return "images/MarqueSegment";
	  }
}
