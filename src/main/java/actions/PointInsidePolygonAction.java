package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a point inside a polygon.
 */
public class PointInsidePolygonAction extends ToolAction {

  /**
   * Constructs the action to create a point inside a polygon.
   * @param mainFrame The main frame of the program.
   */
  public PointInsidePolygonAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. The icon path is static because it is needed
    // inside the super(...) call.
    super(mainFrame, mainFrame.pointInsidePolygonButton, translate("menuPointInterieur"), translate("tipPointInterieur"),
            getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 33009; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/PointInterieurPolygone");
  }

}
