package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a polygon.
 */
public class CreatePolygonAction extends ToolAction {

  /**
   * Constructs the action to create a polygon.
   * @param mainFrame The main frame of the program.
   */
  public CreatePolygonAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. The icon path is static because it is
    // evaluated inside the super(...) call.
    super(mainFrame, mainFrame.polygonButton, translate("menuCreerPolygone"),
            translate("tipCreerPolygone"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32864; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Polygone");
  }

}
