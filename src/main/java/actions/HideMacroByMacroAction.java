/*
 * Ties owner.hideMacroTool to a command labelled
 * translate("menuMacroDisparitionAPartirAutreMacro"), passing no tooltip, icon or keystroke to
 * ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class HideMacroByMacroAction extends ToolAction {
    public HideMacroByMacroAction(MainFrame owner) {
        super(owner, owner.hideMacroTool, translate("menuMacroDisparitionAPartirAutreMacro"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33110;
    }
}
