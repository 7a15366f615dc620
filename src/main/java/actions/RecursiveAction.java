/*
 * Connects the main window's recursiveTool to a ToolAction with only a translated label, and
 * returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class RecursiveAction extends ToolAction {
  public RecursiveAction(MainFrame owner) {
    super(owner, owner.recursiveTool,
        // Récursive :
        translate("recursive"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33065;
  }
}
