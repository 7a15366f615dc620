package actions;

import taldalix.MainFrame;

/**
 * Implements the menu "Graphic sources" of the construction.
 */
public class GraphicSourcesAction extends ToolAction {

  /**
   * Constructs the menu "Graphic sources" of the construction.
   * @param mainFrame The main frame of the program.
   */
  public GraphicSourcesAction(MainFrame mainFrame) {
    // This is a menu item only: just the translated label, with no tooltip, icon or key stroke.
    super(mainFrame, mainFrame.graphicSourcesItem, translate("menuConstructionSourcesGraphiques"), null, null, null, false);
  }

  @Override
  public int getCommandId(){ return 33177; }

}
