package actions;

import taldalix.MainFrame;

/**
 * Implements the action to define the origin of abscissas.
 */
public class OriginAbscissaAction extends ToolAction {

  /**
   * Constructs the action to define the origin of abscissas.
   * @param mainFrame The main frame of the program.
   */
  public OriginAbscissaAction(MainFrame mainFrame) {
    // This is a menu item only: it has a translated label and no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.originAbscissaItem, translate("menuAbscisseOrigine"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32031; }

}
