package actions;

import taldalix.MainFrame;

/**
 * Implements the action to move the selected graphic objects
 * to the start of the list of objects.
 */
public class ReorderObjectsStartAction extends ToolAction {
  /**
   * Constructs the action to move the selected graphic objects
   * to the start of the list of objects.
   * @param mainFrame The main frame of the program.
   */
  public ReorderObjectsStartAction(MainFrame mainFrame) {
    // Label and tooltip come from different menu keys. The icon path is obtained statically
    // because it is evaluated inside the super(...) call.
    super(mainFrame, mainFrame.reorderStartButton, translate("menuReclassementObjetGraphique"), translate("menuReclassementDebut") , getIconPath() , null ,true);
  }

  @Override
  public int getCommandId() { return 33020; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/ReclasserDebutListeObjets");
  }
}
