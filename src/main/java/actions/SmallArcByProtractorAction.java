package actions;

import taldalix.MainFrame;

public class SmallArcByProtractorAction extends ToolAction {
    public SmallArcByProtractorAction(MainFrame owner) {
        // Has a tooltip and an icon; no shortcut and not persistent.
        super(owner, owner.smallArcProtractorTool, translate("menuCreerArcPetitParRapporteur"), translate("tipCreerArcPetitParRapporteur"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33036;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/ArcPetitParRapporteur.png, relative to MainFrame's class.
        return "images/ArcPetitParRapporteur";
    }

}
