/*
 * Binds the owner's tangentTool to a ToolAction that uses key menuCreerTangente for both its label
 * and tip, command id 33003.
 */
package actions;

import taldalix.MainFrame;

public class CreateTangentAction extends ToolAction {

  public CreateTangentAction(MainFrame owner) {
    super(owner, owner.tangentTool,
        translate("menuCreerTangente"),
        translate("menuCreerTangente"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33003;
  }
  
  public static String getIconPath() {
	    return "images/Tangente";
	  }


}
