/*
 * Connects the main window's undoTool to a ToolAction with a translated label, an icon and the
 * Ctrl+Z shortcut, with no tooltip and no getCommandId override.
 */
package actions;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class UndoAction extends ToolAction {
  public UndoAction(MainFrame owner) {
    super(owner, owner.undoTool,
        // Annuler :
        translate("menuAnnuler"), null, getIconPath(), KeyStroke
            .getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK), true);
  }

  public static String getIconPath() {
    return "images/Undo24";
  }
}
