/*
 * Ties owner.realPartTool to a command labelled translate("menuCreerPartieReelle"), passing no
 * tooltip, icon or keystroke to ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class CreateRealPartAction extends ToolAction {
    public CreateRealPartAction(MainFrame owner) {
        super(owner, owner.realPartTool, translate("menuCreerPartieReelle"), null, null, null, false);
    }

    @Override
    public int getCommandId() {
        return 33135;
    }

}
