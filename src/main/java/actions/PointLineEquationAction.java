package actions;

import taldalix.MainFrame;

public class PointLineEquationAction extends ToolAction {
  /**
   * Constructeur de PointLineEquationAction.
   * @param owner La fenêtre parent.
   */
  public PointLineEquationAction(MainFrame owner) {
    // Shares the line-equation family with LineEquationAction. The two differ only by label keys
    // and by icon.
    super(owner, owner.pointLineEquationTool,
        // Equation d'une droite liée
        translate("liePoint"),
        translate("tipEquationDroiteLie"), getIconPath(), null, false);
  }

  /**
   * Renvoie l'Id de l'action.
   * @return L'Id de l'action.
   */
  @Override
  public int getCommandId() {
    // Adjacent to LineEquationAction's id 32014.
    return 32015;
  }

  public static String getIconPath() {
    return "images/EquationDroiteLie";
  }
}
