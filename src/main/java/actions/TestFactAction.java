/*
 * Connects the main window's testFactTool to a ToolAction with only a translated label, and
 * returns a fixed command id.
 */
package actions;

import taldalix.MainFrame;

public class TestFactAction extends ToolAction {
  public TestFactAction(MainFrame owner) {
    super(owner, owner.testFactTool,
        // Tester un fait :
        translate("testFactDlg1"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 33058;
  }
}
