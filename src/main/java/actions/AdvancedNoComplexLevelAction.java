/*
 * Shows a LevelDialog for level 3, centred on the main window; the sibling level actions pass 1, 2
 * and 4 to the same dialog.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.LevelDialog;
import taldalix.MainFrame;

public class AdvancedNoComplexLevelAction extends ToolAction {

  public AdvancedNoComplexLevelAction(MainFrame owner) {
    super(owner, null,
        translate("niveauAvanceSansComplexes"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LevelDialog dlg = new LevelDialog(owner, 3);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }
}
