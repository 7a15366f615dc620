package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a point defined by its abscissa.
 */
public class CreatePointByAbscissaAction extends ToolAction {

  /**
   * Constructs the action to create a point defined by its abscissa.
   * @param mainFrame The main frame of the program.
   */
  public CreatePointByAbscissaAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. The icon path is static because it is needed
    // inside the super(...) call.
    super(mainFrame, mainFrame.pointByAbscissaButton, translate("menuCreerPointParAbscisse"),
            translate("tipCreerPointParAbscisse"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32889; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/PointParAbs");
  }

}
