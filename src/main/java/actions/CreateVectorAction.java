package actions;

import taldalix.MainFrame;

// Commande associée à l'outil de création de vecteur
public class CreateVectorAction extends ToolAction {
    public CreateVectorAction(MainFrame owner) {
        // Has a tooltip and an icon; no shortcut and not persistent.
        super(owner, owner.vectorTool, translate("menuCreerVecteur"), translate("tipCreerVecteur"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 32788;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Resolved relative to MainFrame's class, with ".png" added by ToolAction.
        return "images/Vecteur";
    }

}
