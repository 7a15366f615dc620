/*
 * Connects the main window's translatedImageTool to a ToolAction with a translated label and
 * tooltip and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateTranslatedImageAction extends ToolAction {
  public CreateTranslatedImageAction(MainFrame owner) {
    super(owner, owner.translatedImageTool,
        // Image par translation :
        translate("menuImageParTranslation"),
        translate("tipImageParTranslation"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32845;
  }

  public static String getIconPath() {
    return "images/Translation";
  }
}
