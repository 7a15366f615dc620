package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a point defined by a vector
 * multiplied by a coefficient.
 */
public class CreatePointByVectorProductAction extends ToolAction {

  /**
   * Constructs the action to create a point defined by a vector
   * multiplied by a coefficient.
   * @param mainFrame The main frame of the program.
   */
  public CreatePointByVectorProductAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. getIconPath is static because it is evaluated
    // as an argument of super(...), before the object is constructed.
    super(mainFrame, mainFrame.pointByVectorProductButton, translate("menuCreerPointParMultVect"),
            translate("tipCreerPointParMultVect"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32891; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/PointParMultVect");
  }

}
