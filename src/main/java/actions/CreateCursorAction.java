package actions;

import taldalix.MainFrame;

public class CreateCursorAction extends ToolAction {
    public CreateCursorAction(MainFrame owner) {
        // getIconPath is static so that it can be called inside the super arguments.
        super(owner, owner.cursorTool, translate("menuCreerCurseur"), translate("tipCreerCurseur"), getIconPath(), null, false);
    }

    @Override
    public int getCommandId() {
        return 33000;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // Loaded as images/Curseur.png, relative to MainFrame's class.
        return "images/Curseur";
    }
}
