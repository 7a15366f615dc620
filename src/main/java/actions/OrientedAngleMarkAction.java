package actions;

import taldalix.MainFrame;

public class OrientedAngleMarkAction extends ToolAction {
    public OrientedAngleMarkAction(MainFrame owner) {
        // The menu text and the tooltip use different translation keys.
        super(owner, owner.orientedAngleMarkTool, translate("menuCreerMarqueAngleOrienteSensDirect"), translate("tipCreerMarqueAngleOrienteDir"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33047;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/MarqueAngOrDir.png, relative to MainFrame's class.
        return "images/MarqueAngOrDir";
    }
}
