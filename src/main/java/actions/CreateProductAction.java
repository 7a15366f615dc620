package actions;

import taldalix.MainFrame;

/**
 * Implements the action to create a product.
 */
public class CreateProductAction extends ToolAction {

  /**
   * Constructs the action to create a product.
   * @param mainFrame The main frame of the program.
   */
  public CreateProductAction(MainFrame mainFrame) {
    // This is a menu item only: label only, with no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.productItem, translate("menuCreerProduit"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 33188; }
}
