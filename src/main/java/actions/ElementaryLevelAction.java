/*
 * Shows a LevelDialog for level 1, the lowest of the values the level actions pass, centred on the
 * main window each time it fires.
 */
package actions;

import java.awt.event.ActionEvent;

import app.dialogs.LevelDialog;
import taldalix.MainFrame;

public class ElementaryLevelAction extends ToolAction {

  public ElementaryLevelAction(MainFrame owner) {
    super(owner, null,
        translate("niveauElementaire"), null, null, null, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    LevelDialog dlg = new LevelDialog(owner, 1);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }
}
