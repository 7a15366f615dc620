package actions;

import taldalix.MainFrame;

public class PointOnCurveByAbscissaAction extends ToolAction {
    public PointOnCurveByAbscissaAction(MainFrame owner) {
        // Has a tool, tooltip and icon, but no accelerator, and is not persistent.
        super(owner, owner.pointOnCurveTool, translate("menuCreerPointSurCourbeParAbscisse"), translate("tipCreerPointSurCourbeParAbscisse"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33002;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/PointSurCourbeParAbscisse";
    }

}
