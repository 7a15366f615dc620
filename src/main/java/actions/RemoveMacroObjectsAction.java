package actions;

import taldalix.MainFrame;

public class RemoveMacroObjectsAction extends ToolAction {

	public RemoveMacroObjectsAction(MainFrame parent) {
		// Tied to macroObjectsGroup, with no tooltip, icon or shortcut.
		super(parent, parent.macroObjectsGroup, translate("menuRetraitObjetsMacro"), null, null, null, false);
	}

	@Override
	public int getCommandId() {
		return 32994;
	}
}
