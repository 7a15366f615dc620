package actions;

import taldalix.MainFrame;

/**
 * Implements the action to define the unit length.
 */
public class CreateUnitLengthAction extends ToolAction {

  /**
   * Constructs the action to define the unit length.
   * @param mainFrame The main frame of the program.
   */
  public CreateUnitLengthAction(MainFrame mainFrame) {
    // This is a menu item only: it has a translated label and no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.unitLengthItem, translate("menuCreerLongueurUnite"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32843; }

}
