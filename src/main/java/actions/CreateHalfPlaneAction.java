package actions;

import taldalix.MainFrame;

public class CreateHalfPlaneAction extends ToolAction {
    public CreateHalfPlaneAction(MainFrame owner) {
        // The menu text doubles as the tooltip; both come from translate("menuDemiPlan").
        super(owner, owner.halfPlaneTool, translate("menuDemiPlan"), translate("menuDemiPlan"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 32969;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/CreationDemiPlan.png, relative to MainFrame's class.
        return "images/CreationDemiPlan";
    }
}
