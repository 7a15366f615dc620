/*
 * Shows a LevelDialog for level 2, between the elementary level 1 and the advanced levels 3 and 4,
 * centred on the main window.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.LevelDialog;
import taldalix.MainFrame;

public class MediumLevelAction extends ToolAction {

  public MediumLevelAction(MainFrame owner) {
    super(owner, null,
        translate("niveauMoyen"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LevelDialog dlg = new LevelDialog(owner, 2);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }
}
