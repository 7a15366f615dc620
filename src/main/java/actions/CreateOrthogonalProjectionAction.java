/*
 * Connects the main window's orthogonalProjectionTool to a ToolAction with a translated label, a
 * separate translated tooltip and an icon, without a keyboard shortcut, and overrides getCommandId
 * with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateOrthogonalProjectionAction extends ToolAction {
  public CreateOrthogonalProjectionAction(MainFrame owner) {
    super(owner, owner.orthogonalProjectionTool,
        // Créer un projeté orthogonal :
        translate("menuCreerProjeteOrthogonal"),
        translate("tipCreerProjete"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32780;
  }

  public static String getIconPath() {
    return "images/Projete";
  }
}
