package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

public class CreateRealFunctionAction extends ToolAction {
    public CreateRealFunctionAction(MainFrame owner) {
        // Ctrl+F activates the tool; the command also has a tooltip and an icon.
        super(owner, owner.realFunctionTool, translate("menuCreerFonctionReelle"), translate("tipCreerFonctionReelle"), getIconPath(), KeyStroke.getKeyStroke("control F"), false);

    }

    @Override
    public int getCommandId() {
        return 32880;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" when loading this path.
        return "images/Fonction";
    }
}
