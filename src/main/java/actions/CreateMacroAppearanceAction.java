/*
 * Ties owner.createMacroTool to a command labelled translate("menuCreerMacroApparition"), passing
 * no tooltip, icon or keystroke to ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class CreateMacroAppearanceAction extends ToolAction {
    public CreateMacroAppearanceAction(MainFrame owner) {
        super(owner, owner.createMacroTool, translate("menuCreerMacroApparition"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 32944;
    }

}
