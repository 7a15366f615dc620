/*
 * Opens a dialog instead of selecting a drawing tool: the action passes null as its tool, and on
 * each trigger it creates a BaseFigureDialog for the main window, positions it relative to that
 * window and shows it.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.BaseFigureDialog;
import taldalix.MainFrame;

public class BaseFigureAction extends ToolAction {
  public BaseFigureAction(MainFrame owner) {
    super(owner, null,
        // Figure de base :
        translate("menuFigureBase"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    BaseFigureDialog dlg = new BaseFigureDialog(owner);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }

}
