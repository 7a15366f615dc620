/*
 * Connects the main window's measureNonOrientedAngleTool to a ToolAction with a translated label
 * and tooltip and an icon, without a shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class MeasureNonOrientedAngleAction extends ToolAction {
  public MeasureNonOrientedAngleAction(MainFrame owner) {
    super(owner, owner.measureNonOrientedAngleTool,
        // Mesure d'un angle non orienté :
        translate("menuMesureAngleNonOriente"),
        translate("tipMesureAngleNonOriente"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32816;
  }

  public static String getIconPath() {
    return "images/MesAngNor";
  }
}
