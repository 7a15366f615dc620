/*
 * Binds the owner's markPointForTraceTool to a ToolAction that uses key menuMarquerPointPourTrace
 * for both texts, with the images/MarquerPt icon, command id 32029.
 */
package actions;

import taldalix.MainFrame;

/**
 * Action de l'outil marquer point pour trace.
 */
public class MarkPointForTraceAction extends ToolAction {

  public MarkPointForTraceAction(MainFrame owner) {
    super(owner, owner.markPointForTraceTool,
        translate("menuMarquerPointPourTrace"),
        translate("menuMarquerPointPourTrace"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32029;
  }
  
  public static String getIconPath() {
	    return "images/MarquerPt";
	  }


}
