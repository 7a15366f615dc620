package actions;

import taldalix.MainFrame;

// Tool de création de Lieu d'objet en fonction d'une variable
public class CreateObjectLocusByVariableAction extends ToolAction {
    public CreateObjectLocusByVariableAction(MainFrame owner) {
        // The tooltip joins two translated strings with a single space before ToolAction wraps it in
        // HTML.
        super(owner, owner.locusByVariableTool, translate("menuCreerLieuObjetParVariable"), translate("tipLieuObjets") + " " + translate("variable"), getIconPath(), null, false);
    }

    @Override
    public int getCommandId() {
        return 33124;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/LieuObjetsVariable";
    }

}
