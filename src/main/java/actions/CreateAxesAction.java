package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create an axes.
 */
public class CreateAxesAction extends ToolAction {

  /**
   * Constructs the action to create an axes.
   * @param mainFrame The main frame of the program.
   */
  public CreateAxesAction(MainFrame mainFrame) {
    // The icon path is obtained from the static getIconPath, since instance methods cannot be
    // called inside super(...).
    super(mainFrame, mainFrame.axesButton, translate("menuCreerRepere"), translate("tipCreerRepere"),
            getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32848; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Repere");
  }

}
