package actions;

import taldalix.MainFrame;

public class LineEquationAction extends ToolAction {
  /**
   * Constructeur de LineEquationAction.
   * @param owner La fenêtre parent.
   */
  public LineEquationAction(MainFrame owner) {
    // The label key marks the free variant. PointLineEquationAction is the linked one.
    super(owner, owner.lineEquationTool,
        // Equation d'une droite libre
        translate("libre"),
        translate("tipEquationDroite"), getIconPath(), null, false);
  }

  /**
   * Renvoie l'Id de l'action.
   * @return L'Id de l'action.
   */
  @Override
  public int getCommandId() {
    return 32014;
  }

  /**
   * Static so it can be passed to super during construction.
   */
  public static String getIconPath() {
    return "images/EquationDroite";
  }
}
