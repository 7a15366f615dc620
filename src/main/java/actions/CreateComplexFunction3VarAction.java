package actions;

import taldalix.MainFrame;

/**
 * Implements the action to creates a complex function of 3 complex variable
 */
public class CreateComplexFunction3VarAction extends ToolAction {

  /**
   * Constructs the action to creates a complex function of 3 complex variable.
   * @param mainFrame The main frame of the program.
   */
  public CreateComplexFunction3VarAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.complexFunction3VarItem, translate("menuCreerFonctionComplexe3Var"), null,
            null, null, false);
  }

  @Override
  public int getCommandId() { return 33006; }

}
