/*
 * Connects the main window's arcByAngleTool to a ToolAction with a translated label, a separate
 * translated tooltip and an icon, without a shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateArcByAngleAction extends ToolAction {
  public CreateArcByAngleAction(MainFrame owner) {
    super(owner, owner.arcByAngleTool,
        // Créer un arc indirect par angle :
        translate("menuCreerArcIndirectParAngle"),
        translate("tipCreerArcIndirectParAngle"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32793;
  }

  public static String getIconPath() {
    return "images/CreerArcCercleIndirectCentrePointAngle";
  }
}
