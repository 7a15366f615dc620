/*
 * Connects the main window's equationSolutionTool to a ToolAction that uses the same translation
 * key for its label and its tooltip, adds an icon but no shortcut, and overrides getCommandId with
 * a fixed id.
 */
package actions;

import taldalix.MainFrame;

public class CreateEquationSolutionAction extends ToolAction {
  public CreateEquationSolutionAction(MainFrame owner) {
    super(owner, owner.equationSolutionTool,
        // Créer la solution approchée d’une équation
        translate("menuCreerSolutionEquation"),
        translate("menuCreerSolutionEquation"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32989;
  }

  public static String getIconPath() {
    return "images/SolutionApprocheeEquation";
  }
}
