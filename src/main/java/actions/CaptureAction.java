/*
 * Connects the main window's captureTool to a ToolAction with a translated label and tooltip and
 * an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CaptureAction extends ToolAction {
  public CaptureAction(MainFrame owner) {
    super(owner, owner.captureTool,
        // Capturer :
        translate("menuCapturer"),
        translate("tipCapturer"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 33023;
  }

  public static String getIconPath() {
    return "images/Main24";
  }
}
