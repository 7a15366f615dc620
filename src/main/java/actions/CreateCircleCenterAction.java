/*
 * Ties owner.circleCenterTool to a command labelled translate("menuCreerCentreCercle"), passing no
 * tooltip, icon or keystroke to ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class CreateCircleCenterAction extends ToolAction {
    public CreateCircleCenterAction(MainFrame owner) {
        super(owner, owner.circleCenterTool, translate("menuCreerCentreCercle"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33155;
    }

}
