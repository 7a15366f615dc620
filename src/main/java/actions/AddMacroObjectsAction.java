/*
 * Registers owner.addMacroObjectsTool as a command labelled from
 * translate("menuAjoutObjetsMacro"), with no tooltip, icon or keystroke.
 */
package actions;

import taldalix.MainFrame;

public class AddMacroObjectsAction extends ToolAction {
    public AddMacroObjectsAction(MainFrame owner) {
        super(owner, owner.addMacroObjectsTool, translate("menuAjoutObjetsMacro"), null, null, null, false);
    }

    @Override
    public int getCommandId() {
        return 32993;
    }

}
