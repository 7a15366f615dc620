/*
 * Connects the main window's segmentByLengthTool to a ToolAction with a translated label and
 * tooltip and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateSegmentByLengthAction extends ToolAction {
  public CreateSegmentByLengthAction(MainFrame owner) {
    super(owner, owner.segmentByLengthTool,
        // Créer un segment par une longueur :
        translate("menuCreerSegmentParLongueur"),
        translate("tipCreerSegmentParLongueur"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32040;
  }

  public static String getIconPath() {
    return "images/SegmentParLongueur";
  }
}
