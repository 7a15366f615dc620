package actions;

import taldalix.MainFrame;

/**
 * Action de graduation trigonométrique.
 */
public class TrigoGraduationAction extends ToolAction {

	public TrigoGraduationAction(MainFrame frame) {
		// Tied to the frame's trigoGroup, with no tooltip, icon or shortcut.
		super(frame, frame.trigoGroup, translate("menuGraduationTrigo"), null, null, null, false);
	}

	@Override
	public int getCommandId() {
		return 32035;
	}

}
