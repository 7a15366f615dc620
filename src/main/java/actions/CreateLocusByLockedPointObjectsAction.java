/*
 * Connects the main window's locusByLockedPointObjectsTool to a ToolAction whose tooltip joins two
 * translated strings with a single space, adds a translated label and an icon, and overrides
 * getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateLocusByLockedPointObjectsAction extends ToolAction {
  public CreateLocusByLockedPointObjectsAction(MainFrame owner) {
    super(owner, owner.locusByLockedPointObjectsTool,
        // Créer un lieu d'objet par un point lié :
        translate("menuCreerLieuObjetParPointLie"),
        translate("tipLieuObjets") + " " + translate("pointLie"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33122;
  }

  public static String getIconPath() {
    return "images/LieuObjets";
  }
}
