/*
 * Reruns the action stored in owner.previousTool when F9 is pressed, and does nothing when no
 * previous action is stored.
 */
package actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class PreviousToolAction extends ToolAction {
  public PreviousToolAction(MainFrame owner) {
    super(owner, null,
        // Activer l'outil précédent :
        translate("menuActiverOutilPrecedent"), null, null, KeyStroke
            .getKeyStroke("F9"), false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (owner.previousTool == null)
      return;
    // A new event is built with the main window as source and an empty command string.
    final ActionEvent ev = new ActionEvent(owner, ActionEvent.ACTION_FIRST, "");
    // Other tool groups are deselected first, but only when the previous action has a tool.
    if (owner.previousTool.tool != null)
      owner.deselectToolGroupsExcept(owner.previousTool);
    owner.previousTool.actionPerformed(ev);
  }
}
