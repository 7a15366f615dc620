/*
 * Ties owner.constructionFromFileTool to a command labelled
 * translate("menuConstructionImplementerDepuisFichier"), with no tooltip, icon or keystroke, and
 * getCommandId returns a fixed identifier.
 */
package actions;

import taldalix.MainFrame;

// Commande d'implémentation d'une construction depuis un fichier
public class ConstructionFromFileAction extends ToolAction {
    public ConstructionFromFileAction(MainFrame owner) {
        super(owner, owner.constructionFromFileTool, translate("menuConstructionImplementerDepuisFichier"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 33160;
    }

}
