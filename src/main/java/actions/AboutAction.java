/*
 * Opens the about dialog, placed relative to the main window, each time the action fires; unlike
 * the other actions it extends CheckMenuItemAction.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.AboutDialog;
import taldalix.MainFrame;

public class AboutAction extends CheckMenuItemAction {

  public AboutAction(MainFrame owner) {
    super(owner, null, translate("menuHelpAbout"), null, null, null,
        false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    AboutDialog dlg = new AboutDialog(owner);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }
}
