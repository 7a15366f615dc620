package actions;

import taldalix.MainFrame;

// Outil de modification d'une liaison sur un point lié
public class RemovePointObjectLinkAction extends ToolAction {
    public RemovePointObjectLinkAction(MainFrame mainFrame) {
        // The tooltip comes from the key chaineOutil96 rather than from a tip key.
        super(mainFrame, mainFrame.removeLinkTool, translate("menuModifierLiaison"), translate("chaineOutil96"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 32874;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/SuppressionLiaisonPointObjet.png, relative to MainFrame's class.
        return "images/SuppressionLiaisonPointObjet";
    }

}
