/*
 * Connects the main window's htmlInfoTool to a ToolAction with a translated label and the F12
 * shortcut, and returns a fixed command id.
 */
package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class HtmlInfoAction extends ToolAction {
  public HtmlInfoAction(MainFrame owner) {
    super(owner, owner.htmlInfoTool,
        translate("menuHTMLInfo"), null, null, KeyStroke.getKeyStroke("F12"), false);
  }

  @Override
  public int getCommandId() {
    return 32818;
  }
}
