/*
 * Connects the main window's complexRecurrenceTool to a ToolAction with a translated label, a
 * tooltip from a generic tool string and an icon, and overrides getCommandId with a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateComplexRecurrenceAction extends ToolAction {
  public CreateComplexRecurrenceAction(MainFrame owner) {
    super(owner, owner.complexRecurrenceTool,
        // Créer une suite récurrente complexe :
        translate("menuCreerSuiteRecurrenteComplexe"),
        translate("chaineOutil74"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 33138;
  }

  public static String getIconPath() {
    return "images/SuiteRecurrenteComplexe";
  }
}
