package actions;

import java.awt.event.ActionEvent;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Decreases the display sizes of the figure.
 */
public class DecreaseSizesAction extends ToolAction {

  /**
   * Constructs the action to decrease the display sizes of the figure.
   * @param mainFrame The main frame of the program.
   */
  public DecreaseSizesAction(MainFrame mainFrame) {
    super(mainFrame, null, translate("menuDiminuerTailles"), translate("menuDiminuerTailles"), getIconPath(),
            null, true);
  }

  @Override
  public int getCommandId() { return 33041; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/DiminuerTailles");
  }

  /**
   * Called to decrease the display sizes.
   * @param event the event received
   */
  @Override
  public void actionPerformed(ActionEvent event){
    // The inherited handling runs before any size is changed.
    super.actionPerformed(event);
    DocumentView frame = owner.getSelectedFrame();
    // Each call lowers the default font sizes by one, down to 10, even when no object size
    // changed: 11 becomes 10, and 10 stays 10.
    if (frame != null){
      // Only a real change is redrawn and recorded in the history.
      if (frame.objects.decreaseSizes(frame)){
        frame.refreshFigure();
        frame.history.record(translate("chaineOutil164"));
      }
      // both default sizes stay above 10
      if (owner.indexFontSizeDisplays > 10) owner.indexFontSizeDisplays--;
      if (owner.indexFontSizeNames > 10) owner.indexFontSizeNames--;
    }
  }

}
