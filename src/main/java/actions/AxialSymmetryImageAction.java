package actions;

import taldalix.MainFrame;

/**
 * Implements the action : used to create the image of an object or a figure by an axial symmetry.
 */
public class AxialSymmetryImageAction extends ToolAction {

  /**
   * Constructs the action allowing the creation of the image of an object or a figure by an axial symmetry.
   * @param mainFrame The main frame of the program.
   */
  public AxialSymmetryImageAction(MainFrame mainFrame) {
    // This button action has a translated label and tooltip. The static getIconPath supplies the
    // icon because it is evaluated inside the super(...) call.
    super(mainFrame, mainFrame.axialSymmetryButton, translate("menuImageParSymAxiale"), translate("tipImageParSymAxiale"),
            getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32799; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/SymAxiale");
  }

}
