/*
 * Ties owner.existenceTestTool to a command labelled translate("menuCreerTestExistence"), passing
 * no tooltip, icon or keystroke to ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class CreateExistenceTestAction extends ToolAction {
    public CreateExistenceTestAction(MainFrame owner) {
        super(owner, owner.existenceTestTool, translate("menuCreerTestExistence"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33032;
    }

}
