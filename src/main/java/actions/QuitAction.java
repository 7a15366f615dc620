/*
 * Has no tool of its own; firing it hands control to the main window's tryExit.
 */
package actions;

import java.awt.event.ActionEvent;

import taldalix.MainFrame;

public class QuitAction extends ToolAction {

  public QuitAction(MainFrame owner) {
    super(owner, null,
        translate("menuFichierQuitter"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.tryExit();
  }

}
