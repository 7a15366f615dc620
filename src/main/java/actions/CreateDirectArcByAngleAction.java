/*
 * Binds the owner's directArcByAngleTool to a ToolAction with translated menu and tip texts,
 * command id 32795.
 */
package actions;

import taldalix.MainFrame;

public class CreateDirectArcByAngleAction extends ToolAction {

  public CreateDirectArcByAngleAction(MainFrame owner) {
    super(owner, owner.directArcByAngleTool,
        translate("menuCreerArcDirectParAngle"),
        translate("tipCreerArcDirectParAngle"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32795;
  }
  
  /**
   * Static because the constructor calls it inside super(...), before the instance exists.
   */
  public static String getIconPath() {
	    return "images/CreerArcCercleDirectCentrePointAngle";
	  }

}
