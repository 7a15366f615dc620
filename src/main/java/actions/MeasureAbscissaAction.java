/*
 * Binds the owner's abscissaMeasureTool to a ToolAction with translated menu and tip texts and the
 * images/MesAbs icon, command id 32817.
 */
package actions;

import taldalix.MainFrame;

public class MeasureAbscissaAction extends ToolAction {

  public MeasureAbscissaAction(MainFrame owner) {
    super(owner, owner.abscissaMeasureTool, translate("menuMesureAbscisse"),
        translate("tipMesureAbscisse"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32817;
  }

  public static String getIconPath() {
    return "images/MesAbs";
  }
}
