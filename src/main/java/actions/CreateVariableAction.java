/*
 * Connects the main window's variableTool to a ToolAction with a translated label, a tooltip from
 * a generic tool string, an icon and a Ctrl+V shortcut, and overrides getCommandId with a fixed
 * id.
 */
package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class CreateVariableAction extends ToolAction {
  public CreateVariableAction(MainFrame owner) {
    super(owner, owner.variableTool,
        // Créer une variable :
        translate("menuCreerVariable"),
        translate("chaineOutil56"), getIconPath(), KeyStroke
            .getKeyStroke("control V"), false);
  }

  @Override
  public int getCommandId() {
    return 32884;
  }

  public static String getIconPath() {
    return "images/CreerVariable";
  }
}
