/*
 * Connects the main window's complexCalculationTool to a ToolAction with a translated label and
 * tooltip, an icon and a Ctrl+Shift+E shortcut, and overrides getCommandId with a fixed id.
 */
package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class ComplexCalculationAction extends ToolAction {
  public ComplexCalculationAction(MainFrame owner) {
    // The char 'E' widens to int, so getKeyStroke resolves to its keyCode overload and the
    // shortcut uses the E key code.
    super(owner, owner.complexCalculationTool,
        // Créer un calcul complexe :
        translate("menuCreerCalculComplexe"),
        translate("chaineOutil45"), getIconPath(), KeyStroke.getKeyStroke('E', java.awt.event.KeyEvent.CTRL_MASK | java.awt.event.KeyEvent.SHIFT_MASK), false);
  }

  @Override
  public int getCommandId() {
    return 33133;
  }

  public static String getIconPath() {
    return "images/CalculComplexe";
  }
}
