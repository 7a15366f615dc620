/*
 * Ties owner.smallArcByAngleTool to a command with a translated label and tooltip and the icon
 * path from getIconPath, but no keystroke.
 */
package actions;

import taldalix.MainFrame;

public class CreateSmallArcByAngleAction extends ToolAction {
    public CreateSmallArcByAngleAction(MainFrame owner) {
        super(owner, owner.smallArcByAngleTool, translate("menuCreerArcPetitParAngle"), translate("tipCreerArcPetitParAngle"), getIconPath(), null, false);
    }

    @Override
    public int getCommandId() {
        return 32795;
    }

    /**
     * Static so the constructor can call it inside its super call, before the instance exists; the
     * path carries no file extension.
     */
    static public String getIconPath() {
        return "images/CreerPetitArcCentrePointAngle";
    }

}
