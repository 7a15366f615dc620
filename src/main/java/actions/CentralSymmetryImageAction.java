package actions;

import taldalix.MainFrame;

public class CentralSymmetryImageAction extends ToolAction {
    public CentralSymmetryImageAction(MainFrame owner) {
        // Has a tooltip and an icon; no shortcut and not persistent.
        super(owner, owner.centralSymmetryTool, translate("menuImageParSymCentrale"), translate("tipImageParSymCentrale"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 32802;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/SymCentrale";
    }

}
