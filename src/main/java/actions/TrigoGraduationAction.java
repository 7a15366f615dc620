package actions;

import taldalix.MainFrame;

/**
 * Action de graduation trigonométrique.
 */
public class TrigoGraduationAction extends ToolAction {

	public TrigoGraduationAction(MainFrame frame) {
		// Tied to the frame's trigoGraduationTool, with no tooltip, icon or shortcut.
		super(frame, frame.trigoGraduationTool, translate("menuGraduationTrigo"), null, null, null, false);
	}

	@Override
	public int getCommandId() {
		return 32035;
	}

}
