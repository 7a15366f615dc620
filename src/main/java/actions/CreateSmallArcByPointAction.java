/*
 * Binds the owner's smallArcByPointTool to a ToolAction with translated menu and tip texts and the
 * images/ArcPetitParPoint icon, command id 33104.
 */
package actions;

import taldalix.MainFrame;

public class CreateSmallArcByPointAction extends ToolAction {

  public CreateSmallArcByPointAction(MainFrame owner) {
    super(owner, owner.smallArcByPointTool,
        translate("menuCreerArcPetitParPoint"),
        translate("tipCreerArcPetitParPoint"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33104;
  }
  
  public static String getIconPath() {
	    return "images/ArcPetitParPoint";
	  }


}
