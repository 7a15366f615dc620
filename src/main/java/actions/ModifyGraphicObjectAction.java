package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

// Tool de modification des attributs graphique des objets
public class ModifyGraphicObjectAction extends ToolAction {
    public ModifyGraphicObjectAction(MainFrame owner) {
        // F7 activates the tool. This is the only command here that has a tool and is marked
        // persistent.
        super(owner, owner.modifyGraphicObjectTool, translate("menuModifierObjetGraphique"), translate("tipModifierObjetGraphique"), getIconPath(), KeyStroke.getKeyStroke("F7"), true);

    }

    @Override
    public int getCommandId() {
        return 35000;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/ModificationObjetGraphique";
    }
}
