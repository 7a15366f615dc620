package actions;

import taldalix.MainFrame;

public class LargeArcByProtractorAction extends ToolAction {
    public LargeArcByProtractorAction(MainFrame owner) {
        // Has a tooltip and an icon; no shortcut and not persistent.
        super(owner, owner.largeArcProtractorTool, translate("menuCreerArcGrandParRapporteur"), translate("tipCreerArcGrandParRapporteur"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33037;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/ArcGrandParRapporteur.png, relative to MainFrame's class.
        return "images/ArcGrandParRapporteur";
    }

}
