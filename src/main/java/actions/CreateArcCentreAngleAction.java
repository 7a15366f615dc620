package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a major arc defined by its centre,
 * a point and an angle.
 */
public class CreateArcCentreAngleAction extends ToolAction {

  /**
   * Constructs the action to create a major arc defined by its centre,
   * a point and an angle.
   * @param mainFrame The main frame of the program.
   */
  public CreateArcCentreAngleAction(MainFrame mainFrame) {
    // Label and tooltip come from the menuCreerArcGrandParAngle and tipCreerArcGrandParAngle keys.
    // The static getIconPath is used because super(...) runs before any instance exists.
    super(mainFrame, mainFrame.arcCentreAngleButton, translate("menuCreerArcGrandParAngle"),
            translate("tipCreerArcGrandParAngle"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32796; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return("images/CreerGrandArcCentrePointAngle");
  }

}
