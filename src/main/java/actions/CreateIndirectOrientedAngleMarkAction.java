package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a mark for the selected angle,
 * representing the angle measure in the retrograde direction.
 */
public class CreateIndirectOrientedAngleMarkAction extends ToolAction {

  /**
   * Constructs the action to create a mark for the selected angle
   * representing the angle measure in the retrograde direction.
   * @param mainFrame The main frame of the program.
   */
  public CreateIndirectOrientedAngleMarkAction(MainFrame mainFrame) {
    // Label and tooltip come from the indirect-angle-mark translation keys. getIconPath is static
    // because the icon path must be available while the super(...) arguments are evaluated.
    super(mainFrame, mainFrame.indirectAngleMarkButton, translate("menuCreerMarqueAngleOrienteSensIndirect"),
            translate("tipCreerMarqueAngleOrienteInd"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 33047; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/MarqueAngOrInd");
  }

}
