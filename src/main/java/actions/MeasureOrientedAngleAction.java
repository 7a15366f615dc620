package actions;

import taldalix.MainFrame;

/**
 * Implements the action to measure an oriented angle.
 */
public class MeasureOrientedAngleAction extends ToolAction {

  /**
   * Constructs the action to measure an oriented angle.
   * @param mainFrame The main frame of the program.
   */
  public MeasureOrientedAngleAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. The icon path is static because it is
    // evaluated inside the super(...) call.
    super(mainFrame, mainFrame.orientedAngleButton, translate("menuMesureAngleOriente"), translate("tipMesureAngleOriente"),
            getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32814; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/MesAngOr");
  }

}
