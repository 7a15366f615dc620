/*
 * Connects the main window's traceObjectsTool to a ToolAction with only a translated label, and
 * returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class TraceObjectsAction extends ToolAction {
  public TraceObjectsAction(MainFrame owner) {
    super(owner, owner.traceObjectsTool,
        // Trace d'objets :
        translate("menuTraceObjets"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33024;
  }
}
