/*
 * Connects the main window's deleteGraphicObjectTool to a ToolAction with a translated label and
 * tooltip and an icon, binds the Delete key as its shortcut, passes true as the final flag, and
 * overrides getCommandId with a fixed id.
 */
package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class DeleteGraphicObjectAction extends ToolAction {
  public DeleteGraphicObjectAction(MainFrame owner) {
    super(owner, owner.deleteGraphicObjectTool,
        // Suppression d'un objet graphique :
        translate("menuSuppressionObjetGraphique"),
        translate("tipSuppressionObjetGraphique"), getIconPath(), KeyStroke
            .getKeyStroke("DELETE"), true);
  }

  @Override
  public int getCommandId() {
    return 32811;
  }

  public static String getIconPath() {
    return "images/Delete24";
  }
}
