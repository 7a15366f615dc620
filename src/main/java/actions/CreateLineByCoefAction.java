package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

// Commande associée à l'outil de création de droite par coefficient directeur
public class CreateLineByCoefAction extends ToolAction {
    public CreateLineByCoefAction(MainFrame owner) {
        // Ctrl+D activates the tool. KeyStroke.getKeyStroke returns null for a malformed string,
        // which would leave no shortcut.
        super(owner, owner.lineByCoefTool, translate("menuCreerDroiteParCoef"), translate("tipCreerDroiteParCoef"), getIconPath(), KeyStroke.getKeyStroke("control D"), false);

    }

    @Override
    public int getCommandId() {
        return 32869;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/DteParCoef";
    }

}
