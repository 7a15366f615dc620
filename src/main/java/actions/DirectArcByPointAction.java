package actions;

import taldalix.MainFrame;

// Outil de création d'arc direct par un point
public class DirectArcByPointAction extends ToolAction {
    public DirectArcByPointAction(MainFrame mainFrame) {
        // The parameter is named mainFrame here, but it is stored as owner like in every other
        // command.
        super(mainFrame, mainFrame.directArcTool, translate("menuCreerArcDirectParPoint"), translate("tipCreerArcDirectParPoint"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33106;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/ArcDirectParPoint.png, relative to MainFrame's class.
        return "images/ArcDirectParPoint";
    }

}
