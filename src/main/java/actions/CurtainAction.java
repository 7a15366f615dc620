/*
 * Binds the owner's curtainTool to a ToolAction with menu, tip and icon, passing true as the last
 * constructor argument, command id 32808.
 */
package actions;

import taldalix.MainFrame;

/**
 * Action du rideau
 */
public class CurtainAction extends ToolAction {

	public CurtainAction(MainFrame owner) {
		super(owner, owner.curtainTool, translate("menuRideau"),
				translate("tipRideau"), getIconPath(),
				null, true);
	}

	@Override
	public int getCommandId() {
		return 32808;
	}

	public static String getIconPath() {
		return "images/Rideau";
	}

}
