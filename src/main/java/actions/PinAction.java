package actions;

import taldalix.MainFrame;

/**
 * Implements the action to pin selected objects.
 */
public class PinAction extends ToolAction {

  /**
   * Constructs the action to pin selected objects.
   * @param mainFrame The main frame of the program.
   */
  public PinAction(MainFrame mainFrame) {
    // Label and tooltip are translated. The icon path is static because it is used inside the
    // super(...) call.
    super(mainFrame, mainFrame.pinButton, translate("menuPunaiser"), translate("tipPunaiser"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32955; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Punaiser");
  }
}
