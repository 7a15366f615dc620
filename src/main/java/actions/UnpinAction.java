package actions;

import taldalix.MainFrame;

// Commande associée à l'outil de dépunaisage
public class UnpinAction extends ToolAction {
    public UnpinAction(MainFrame owner) {
        super(owner, owner.unpinTool, translate("menuDepunaiser"), translate("tipDepunaiser"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 32956;
    }

    static public String getIconPath() {
        // ToolAction appends ".png", so images/Depunaiser.png must exist as a resource.
        return "images/Depunaiser";
    }
}
