package actions;

import taldalix.MainFrame;

/**
 * Implements the action to measure the scalar product of 2 vectors.
 */
public class ScalarProductMeasureAction extends ToolAction {

  /**
   * Creates the action to measure the scalar product of 2 vectors.
   * @param mainFrame The main frame of the program.
   */
  public ScalarProductMeasureAction(MainFrame mainFrame) {
    // The translated label and tooltip are passed with the icon path. The path is static because
    // it is needed inside the super(...) call.
    super(mainFrame, mainFrame.scalarProductButton, translate("menuMesureProduitScalaire"),
            translate("tipMesureProduitScalaire"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 33189; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/ProduitScalaire");
  }

}
