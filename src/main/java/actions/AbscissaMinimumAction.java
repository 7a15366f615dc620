package actions;

import taldalix.MainFrame;

public class AbscissaMinimumAction extends ToolAction {
  public AbscissaMinimumAction(MainFrame owner) {
    // The menu text and the tooltip use the same translation key.
    super(owner, owner.abscissaMinimumTool,
        // Abscisse d’un minimum ou d’un maximum :
        translate("maximumMinimumDlg1"),
        // Abscisse d’un minimum ou d’un maximum
        translate("maximumMinimumDlg1"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() {
    return 32024;
  }

  /**
   * Static so it can be passed to super during construction.
   */
  public static String getIconPath() {
    return "images/CalculAbscisseMin";
  }
}
