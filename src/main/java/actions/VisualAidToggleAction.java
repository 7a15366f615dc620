package actions;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

/**
 * Toggle action for the visual help.
 */
public class VisualAidToggleAction extends ToolAction {

  /**
   * Constructs the action for the visual help.
   * @param mainFrame The main frame of the program.
   */
  public VisualAidToggleAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuCreationVisuelle"), null, null,
            KeyStroke.getKeyStroke("F2"), false);
  }

  /**
   * Called to perform the action.
   * @param event the event received
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // The flag is read from the check item's selected state rather than inverted here.
    owner.visualHelp = owner.visualHelpItem.isSelected();
    if (owner.visualHelp){
      // The label text is set again each time the label is shown.
      owner.visualHelpLabel.setText(translate("labelAideVisuelle"));
      owner.visualHelpLabel.setVisible(true);
    }
    else owner.visualHelpLabel.setVisible(false);
  }

}
