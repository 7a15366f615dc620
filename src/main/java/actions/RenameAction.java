package actions;

import taldalix.MainFrame;

/**
 * Implements the action to name a selected object.
 */
public class RenameAction extends ToolAction {

  /**
   * Constructs the action to name a selected object.
   * @param mainFrame The main frame of the program.
   */
  public RenameAction(MainFrame mainFrame) {
    // Label and tooltip are translated. The icon path is static because it is used inside the
    // super(...) call.
    super(mainFrame, mainFrame.renameButton, translate("menuModifierNom"),
            translate("tipModifierNom"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() { return 32812; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Nommer");
  }

}
