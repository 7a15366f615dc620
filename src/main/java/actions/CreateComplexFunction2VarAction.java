package actions;

import taldalix.MainFrame;

/**
 * Implements the action to creates a complex function of 2 complex variable
 */
public class CreateComplexFunction2VarAction extends ToolAction {

  /**
   * Constructs the action to creates a complex function of 2 complex variable.
   * @param mainFrame The main frame of the program.
   */
  public CreateComplexFunction2VarAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.complexFunction2VarItem, translate("menuCreerFonctionComplexe2Var"), null,
            null, null, false);
  }

  @Override
  public int getCommandId() { return 32997; }
}
