package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create the centre of gravity of a set
 * of points.
 */
public class CreateCentreOfGravityAction extends ToolAction {

  /**
   * Constructs the action to create the centre of gravity of a set
   * of points.
   * @param mainFrame The main frame of the program.
   */
  public CreateCentreOfGravityAction(MainFrame mainFrame) {
    // Label and tooltip are translated. The icon path comes from the static getIconPath because
    // instance methods are unavailable while super(...) is being called.
    super(mainFrame, mainFrame.centreOfGravityButton, translate("menuCreerCentreGravite"),
            translate("tipCreerCentreGravite"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 33063; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/CentreGravite");
  }

}
