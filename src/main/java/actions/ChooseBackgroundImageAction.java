/*
 * Calls ToolAction's actionPerformed first, then shows the background image dialog centred on the
 * main window, and restores the tool palette once setVisible returns.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.BackgroundImageDialog;
import taldalix.MainFrame;

public class ChooseBackgroundImageAction extends ToolAction {

  public ChooseBackgroundImageAction(MainFrame owner) {
    super(owner, null,
        translate("menuChoixImageFond"), null, null, null, false);
  }

  @Override
  public int getCommandId() {
    return 32027;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    super.actionPerformed(e);
    BackgroundImageDialog dlg = new BackgroundImageDialog(owner);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
    owner.restoreToolPalette();
  }

}
