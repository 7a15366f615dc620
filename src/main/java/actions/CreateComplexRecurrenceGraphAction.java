/*
 * Connects the main window's complexRecurrenceGraphTool to a ToolAction whose label and tooltip
 * come from two different translation keys, adds an icon but no shortcut, and overrides
 * getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateComplexRecurrenceGraphAction extends ToolAction {
  public CreateComplexRecurrenceGraphAction(MainFrame owner) {
    super(owner, owner.complexRecurrenceGraphTool,
        // Créer un graphe pour une suite récurrente complexe :
        translate("menuCreerGrapheSuiteRecurrenteComplexe"),
        translate("natGrapheSuiteComplexe"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33145;
  }

  public static String getIconPath() {
    return "images/CreationGrapheSuiteRecurrenteComplexe";
  }
}
