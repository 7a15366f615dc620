package actions;

import taldalix.MainFrame;

/**
 * Implements the menu to create the link between a point and a text.
 */
public class ShowPointTextLinkAction extends ToolAction {
  /**
   * Constructs the action to create the link between a point and a text.
   * @param mainFrame The main frame of the program.
   */
  public ShowPointTextLinkAction(MainFrame mainFrame) {
    // This shares its label key with RemovePointTextLinkAction. Only the tooltip tells them apart;
    // it is two translated strings joined by a space.
    super(mainFrame, mainFrame.pointTextLinkButton, translate("menuModifierLiaisonAffichage"),
        translate("chaineOutil97") + " " + translate("textePoint"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32878; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/CreationLiaisonTextePoint");
  }

}
