package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create an equivalence test.
 */
public class CreateEquivalenceTestAction extends ToolAction {

  /**
   * Constructs the action of the menu to create an equivalence test of two expressions.
   * @param mainFrame The main frame of the program.
   */
  public CreateEquivalenceTestAction(MainFrame mainFrame) {
    // This is a menu item only: just the translated label is passed, with no tooltip, icon or key
    // stroke.
    super(mainFrame, mainFrame.equivalenceTestItem, translate("menuCreerTestEquivalence"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32037; }

}
