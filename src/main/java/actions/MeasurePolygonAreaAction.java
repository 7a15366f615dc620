package actions;

import taldalix.MainFrame;

public class MeasurePolygonAreaAction extends ToolAction {
    public MeasurePolygonAreaAction(MainFrame owner) {
        // Has a tooltip and an icon; no shortcut and not persistent.
        super(owner, owner.polygonAreaTool, translate("menuMesureAirePolygone"), translate("tipMesureAirePolygone"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33127;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/MesureAire";
    }

}
