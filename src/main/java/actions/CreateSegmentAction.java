package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a segment defined by two points.
 */
public class CreateSegmentAction extends ToolAction {

  /**
   * Constructs the action to create a segment defined by two points.
   * @param mainFrame The main frame of the program.
   */
  public CreateSegmentAction(MainFrame mainFrame) {
    // Label and tooltip are translated. The icon path is static because it is evaluated inside the
    // super(...) call.
    super(mainFrame, mainFrame.segmentButton, translate("menuCreerSegmentPar2Points"), translate("tipCreerSegment"),
            getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32784; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/Segment");
  }

}
