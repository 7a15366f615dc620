/*
 * Toggles trace mode on the selected figure frame and refreshes its traces, clearing them when the
 * mode is switched off.
 */
package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

public class TraceModeAction extends ToolAction {
  public TraceModeAction(MainFrame owner) {
    super(owner, null,
        // Mode trace :
        translate("menuModeTrace"),
        translate("tipModeTrace"), getIconPath(), null, true);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Without a selected frame there is nothing to trace.
    DocumentView docFrame = owner.getSelectedFrame();
    if (docFrame == null) return;
    // The new mode is the negation of the document's current traceMode, and the check below reads
    // the updated value.
    docFrame.setTraceMode(!docFrame.document.traceMode);
    docFrame.updateTraces();
    // For example, when traceMode was true, it becomes false, the traces are updated and then
    // cleared.
    if (!docFrame.document.traceMode)
      docFrame.clearTraces();
  }

  public static String getIconPath() {
    return "images/Traces24";
  }

}
