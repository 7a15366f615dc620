package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a half line.
 */
public class CreateHalfLineAction extends ToolAction {
  /**
   * Constructs the action to create a half line.
   * @param mainFrame The main frame of the program.
   */
  public CreateHalfLineAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. The icon path comes from the static
    // getIconPath because it is evaluated inside the super(...) call.
    super(mainFrame, mainFrame.halfLineButton, translate("menuCreerDemiDroite"),
      translate("tipCreerDemiDroite"),
      getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32840; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/DemiDt");
  }

}
