package actions;

import java.awt.event.ActionEvent;

import taldalix.MainFrame;

/**
 * Implements the action used to reset construction.
 */
public class ResetConstructionAction extends ToolAction {
  /**
   * Constructs the action used to reset the construction of the current document.
   * @param mainFrame The main frame of the program.
   */
  public ResetConstructionAction(MainFrame mainFrame) {
    // No button, tooltip, icon or key stroke is passed.
    super(mainFrame, null, translate("menuConstructionReInitialiser"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33180; }

  /**
   * Executed when the ResetConstruction menu/toolbar is clicked by the mouse.
   *
   * @param event the event received
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // Without a selected figure, the user is warned that the tool is unavailable. The palette is
    // restored on both paths.
    if (owner.getSelectedFrame() == null) {
      owner.showWarning(translate("messageOutilPasDisponible"));
      owner.restoreToolPalette();
      return;
    }
    owner.getSelectedFrame().resetConstruction();
    owner.restoreToolPalette();
  }
}
