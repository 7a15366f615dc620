/*
 * Connects the main window's bisectorTool to a ToolAction with a translated label and tooltip and
 * an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateBisectorAction extends ToolAction {
  public CreateBisectorAction(MainFrame owner) {
    super(owner, owner.bisectorTool,
        // Créer une bissectrice :
        translate("menuCreerBissectrice"),
        translate("tipCreerBissectrice"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32791;

  }

  public static String getIconPath() {
    return "images/DteBis";
  }
}
