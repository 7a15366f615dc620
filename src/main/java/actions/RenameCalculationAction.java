/*
 * Ties owner.renameCalculationTool to a command labelled translate("menuRenommerCalcul"), passing
 * no tooltip, icon or keystroke to ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class RenameCalculationAction extends ToolAction {
    public RenameCalculationAction(MainFrame owner) {
        super(owner, owner.renameCalculationTool, translate("menuRenommerCalcul"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33158;
    }

}
