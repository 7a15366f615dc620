/*
 * Connects the main window's locusByLockedPointTool to a ToolAction with a translated label, a
 * separate translated tooltip and an icon, without a shortcut, and overrides getCommandId with a
 * fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateLocusByLockedPointAction extends ToolAction {
  public CreateLocusByLockedPointAction(MainFrame owner) {
    super(owner, owner.locusByLockedPointTool,
        // Créer un lieu par un point lié :
        translate("menuCreerLieuParPointLie"),
        translate("lieuDiscret"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33004;
  }

  public static String getIconPath() {
    return "images/LieuPointsDiscretPointLie";
  }
}
