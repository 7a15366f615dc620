/*
 * Connects the main window's derivativeTool to a ToolAction with a translated label, a tooltip
 * from a generic tool string and an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateDerivativeAction extends ToolAction {
  public CreateDerivativeAction(MainFrame owner) {
    super(owner, owner.derivativeTool,
        // Créer une dérivée :
        translate("menuCreerDerivee"),
        translate("chaineOutil72"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33132;
  }

  public static String getIconPath() {
    return "images/FonctionDerivee";
  }
}
