package actions;

import taldalix.MainFrame;

/**
 * Implements the action to modify the link of a point inside a
 * circle.
 */
public class ModifyPointInsideCircleLinkAction extends ToolAction {

  /**
   * Constructs the action to modify the link of a point inside a
   * circle.
   * @param mainFrame The main frame of the program.
   */
  public ModifyPointInsideCircleLinkAction(MainFrame mainFrame) {
    // This is a menu item only: it passes a translated label but no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.pointInsideCircleLinkItem, translate("menuModifierLiaisonPointInterieurCercle"),
            null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32013; }
}
