/*
 * Ties owner.deleteConstructionTool to a command labelled translate("menuSupprimerConstruction"),
 * passing no tooltip, icon or keystroke to ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class DeleteConstructionAction extends ToolAction {
    public DeleteConstructionAction(MainFrame owner) {
        super(owner, owner.deleteConstructionTool, translate("menuSupprimerConstruction"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33163;
    }

}
