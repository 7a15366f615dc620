/*
 * Binds the owner's maxMinAbscissaTool to a ToolAction using key maximumMinimumDlg0 for both texts
 * and the images/CalculAbscisseMax icon, command id 32025.
 */
package actions;

import taldalix.MainFrame;

public class MaxMinAbscissaAction extends ToolAction {

  public MaxMinAbscissaAction(MainFrame owner) {
    super(owner, owner.maxMinAbscissaTool,
        translate("maximumMinimumDlg0"),
        translate("maximumMinimumDlg0"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32025;
  }

  public static String getIconPath() {
	    return "images/CalculAbscisseMax";
	  }

}
