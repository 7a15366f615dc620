package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class NonOrientedAngleMarkAction extends ToolAction {
    public NonOrientedAngleMarkAction(MainFrame owner) {
        // Ctrl+M activates the tool from the keyboard; the command is not persistent.
        super(owner, owner.nonOrientedAngleMarkTool, translate("menuCreerMarqueAngleNonOriente"), translate("tipCreerMarqueAngleNonOriente"), getIconPath(), KeyStroke.getKeyStroke("control M"), false);

    }

    @Override
    public int getCommandId() {
        return 32841;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/MarqueAngNor.png, relative to MainFrame's class.
        return "images/MarqueAngNor";
    }
}
