package actions;

import taldalix.MainFrame;

public class ImageByCoordTranslationAction extends ToolAction {
    public ImageByCoordTranslationAction(MainFrame owner) {
        // Has a tooltip and an icon but no keyboard shortcut.
        super(owner, owner.translationByCoordTool, translate("menuImageParTranslationCoord"), translate("tipImageParTranslationCoord"), getIconPath(), null, false);

    }

    @Override
    public int getCommandId() {
        return 33035;
    }

    /**
     * Gives the path for the Command icon.
     *
     * @return A String containing the icon file path.
     */
    static public String getIconPath() {
        // ToolAction appends ".png" and resolves the path against MainFrame's class, giving
        // images/TranslationParCoord.png.
        return "images/TranslationParCoord";
    }

}
