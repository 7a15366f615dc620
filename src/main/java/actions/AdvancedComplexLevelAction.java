/*
 * Shows a LevelDialog for level 4, the highest of the values 1 to 4 that the four level actions
 * pass, centred on the main window.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.LevelDialog;
import taldalix.MainFrame;

public class AdvancedComplexLevelAction extends ToolAction {

  public AdvancedComplexLevelAction(MainFrame owner) {
    super(owner, null,
        translate("niveauAvanceAvecComplexes"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LevelDialog dlg = new LevelDialog(owner, 4);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }

}
