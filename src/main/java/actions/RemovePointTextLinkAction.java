package actions;

import taldalix.MainFrame;

/**
 * Implements the menu to remove the link between a point and a text.
 */
public class RemovePointTextLinkAction extends ToolAction {
  /**
   * Constructs the action to remove the link between a point and a text.
   * @param mainFrame The main frame of the program.
   */
  public RemovePointTextLinkAction(MainFrame mainFrame) {
    // This shares its label key with ShowPointTextLinkAction. The tooltip, two translated strings
    // joined by a space, is what differs.
    super(mainFrame, mainFrame.removePointTextLinkButton, translate("menuModifierLiaisonAffichage"),
        translate("chaineOutil96") + " " + translate("textePoint"), getIconPath(), null, false);
  }

  @Override
  public int getCommandId() { return 32875; }

  /**
   * Returns the path of the icon for this action.
   * @return The path of the icon for this action.
   */
  public static String getIconPath() {
    return ("images/SuppressionLiaisonTextePoint");
  }

}
