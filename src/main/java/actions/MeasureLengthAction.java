package actions;

import taldalix.MainFrame;

public class MeasureLengthAction extends ToolAction {
    public MeasureLengthAction(MainFrame owner) {
        super(owner, owner.measureLengthTool, translate("menuMesureLongueur"), translate("tipMesureLongueur"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 32813;
    }

    /**
     * The path has no extension; ToolAction appends ".png" and loads it relative to MainFrame's
     * class.
     */
    static public String getIconPath() {
        return "images/MesLong";
    }

}
