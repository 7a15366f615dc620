/*
 * Connects the main window's measureSlopeTool to a ToolAction with a translated label and tooltip
 * and an icon, without a keyboard shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class MeasureSlopeAction extends ToolAction {
  public MeasureSlopeAction(MainFrame owner) {
    super(owner, owner.measureSlopeTool,
        // Mesurer un coefficient directeur :
        translate("menuMesurerCoefficientDirecteur"),
        translate("tipMesurerCoefficientDirecteur"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33010;
  }

  public static String getIconPath() {
    return "images/MesCoefDir";
  }
}
