package actions;

import taldalix.MainFrame;

/**
 * Implements a menu action of the construction tools.
 */
public class ConstructionToolAction extends ToolAction {

  /**
   * Constructs a menu action of the construction tools.
   * @param mainFrame The main frame of the program.
   */
  public ConstructionToolAction(MainFrame mainFrame) {
    // The label comes from key ch196. No tooltip, icon or key stroke is given.
    super(mainFrame, mainFrame.constructionToolItem, translate("ch196"), null, null, null, false);
  }

  @Override
  public int getCommandId() { return 32041; }
}
