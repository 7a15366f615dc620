/*
 * Ties owner.graphicSourcesTool to a command labelled
 * translate("menuConstructionSourcesGraphiques"), passing no tooltip, icon or keystroke to
 * ToolAction.
 */
package actions;

import taldalix.MainFrame;

public class GraphicSourcesConstructionAction extends ToolAction {
    public GraphicSourcesConstructionAction(MainFrame owner) {
        super(owner, owner.graphicSourcesTool, translate("menuConstructionSourcesGraphiques"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33172;
    }

}
