package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Implements the action to create a complex function of a complex variable.
 */
public class CreateComplexFunctionAction extends ToolAction {
  /**
   * This is bound to Ctrl+G. The icon path is static because it is evaluated inside the super(...)
   * call.
   */
  public CreateComplexFunctionAction(MainFrame mainFrame) {
    super(mainFrame, mainFrame.complexFunctionButton, translate("menuCreerFonctionComplexe"),
        translate("tipCreerFonctionComplexe"),
        getIconPath(), KeyStroke.getKeyStroke("control G"), false);
  }

  @Override
  public int getCommandId() { return 33134; }

  public static String getIconPath() {
    return ("images/CreationFonctionComplexe");
  }

}
