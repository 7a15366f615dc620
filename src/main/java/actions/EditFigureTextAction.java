package actions;

import java.awt.event.ActionEvent;

import dialogs.FigureTextDialog;
import taldalix.MainFrame;

/**
 * Implements the menu to edit the text of the current figure.
 */
public class EditFigureTextAction extends ToolAction {

  /**
   * Constructs the menu to edit the text of the current figure.
   * @param mainFrame The main frame of the program.
   */
  public EditFigureTextAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuEditerTexteFigure"), null, null, null, true);
  }

  @Override
  public int getCommandId() { return 33596; }
  
  /**
   * Establishes the action to do when the action is done by the user.
   * @param event Required by compilator.
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    // The inherited handling runs before the dialog opens.
    super.actionPerformed(event);
    // A new dialog is created on each call and centred on the main frame.
    FigureTextDialog dlg = new FigureTextDialog(owner, true);
    dlg.setLocationRelativeTo(owner);
    dlg.setVisible(true);
  }

}
