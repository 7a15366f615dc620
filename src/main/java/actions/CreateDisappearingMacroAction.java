package actions;

import taldalix.MainFrame;

/**
 * Action de création d'une macro de disparition.
 */
public class CreateDisappearingMacroAction extends ToolAction {
	public CreateDisappearingMacroAction(MainFrame parent) {
		// Tied to disappearingMacroTool, with no tooltip, icon or shortcut.
		super(parent, parent.disappearingMacroTool, translate("menuCreerMacroDisparition"), null, null, null, false);
	}

	@Override
	public int getCommandId() {
		return 32945;
	}
}
