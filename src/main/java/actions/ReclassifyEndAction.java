/*
 * Binds the owner's reclassifyEndTool to a ToolAction with the images/ReclasserFinListeObjets icon
 * and true as last constructor argument, command id 33018.
 */
package actions;

import taldalix.MainFrame;

public class ReclassifyEndAction extends ToolAction {

  public ReclassifyEndAction(MainFrame owner) {
    super(owner, owner.reclassifyEndTool,
        translate("menuReclassementObjetGraphique"),
        translate("menuReclassementFin"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 33018;
  }
  public static String getIconPath() {
	    return "images/ReclasserFinListeObjets";
	  }

}
