package actions;

import taldalix.MainFrame;

// Outil de création d'arc indirect par un point
public class IndirectArcByPointAction extends ToolAction {
    public IndirectArcByPointAction(MainFrame mainFrame) {
        // The parameter is named mainFrame here, but it is stored as owner like in every other
        // command.
        super(mainFrame, mainFrame.indirectArcTool, translate("menuCreerArcIndirectParPoint"), translate("tipCreerArcIndirectParPoint"), getIconPath(), null, false);


    }

    @Override
    public int getCommandId() {
        return 33107;
    }


    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/ArcIndirectParPoint.png, relative to MainFrame's class.
        return "images/ArcIndirectParPoint";
    }

}
