/*
 * Binds the owner's pointBySumVectorTool to a ToolAction with translated menu and tip texts,
 * command id 32890.
 */
package actions;

import taldalix.MainFrame;

public class CreatePointBySumVectorAction extends ToolAction {

  public CreatePointBySumVectorAction(MainFrame owner) {
    super(owner, owner.pointBySumVectorTool,
        translate("menuCreerPointParSommeVect"),
        translate("tipCreerPointParSommeVect"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32890;
  }

  /**
   * Static so the constructor can pass its result into super(...).
   */
  public static String getIconPath() {
    return "images/PointParSommeVect";
  }

}
