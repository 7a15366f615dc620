/*
 * Connects the main window's relationTool to a ToolAction with a translated label and tooltip and
 * an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class RelationAction extends ToolAction {
  public RelationAction(MainFrame owner) {
    super(owner, owner.relationTool,
        // Relation :
        translate("menuRelation"),
        translate("tipRelation"), getIconPath(), null, true);
  }

  @Override
  public int getCommandId() {
    return 32012;
  }

  public static String getIconPath() {
    return "images/Relation";
  }
}
