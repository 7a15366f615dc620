package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a surface between two curves (2 loci).
 */
public class CreateSurfaceTwoLociAction extends ToolAction {

  /**
   * Constructs the action to create a surface between two curves (2 loci).
   * @param mainFrame The main frame of the program.
   */
  public CreateSurfaceTwoLociAction(MainFrame mainFrame) {
    // Label and tooltip come from translation keys. The icon path is static because it is needed
    // inside the super(...) call.
    super(mainFrame, mainFrame.surfaceTwoLociButton, translate("menuCreerSurfaceDeuxLieux"),
            translate("tipCreerSurfaceDeuxLieux"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32871; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/SurfaceDeuxLieux");
  }

}
