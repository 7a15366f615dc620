package actions;

import taldalix.MainFrame;

public class RemoveMacroObjectsAction extends ToolAction {

	public RemoveMacroObjectsAction(MainFrame parent) {
		// Tied to removeMacroObjectsTool, with no tooltip, icon or shortcut.
		super(parent, parent.removeMacroObjectsTool, translate("menuRetraitObjetsMacro"), null, null, null, false);
	}

	@Override
	public int getCommandId() {
		return 32994;
	}
}
