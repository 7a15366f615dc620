/*
 * Ties owner.predefinedConstructionTool to a command labelled
 * translate("menuConstructionImplementerPredefinie") and bound to the F4 keystroke built by
 * KeyStroke.getKeyStroke; it passes no tooltip or icon.
 */
package actions;

import javax.swing.KeyStroke;

import taldalix.MainFrame;

// Commande d'implémentation d'une construction prédéfinie
public class PredefinedConstructionAction extends ToolAction {
    public PredefinedConstructionAction(MainFrame owner) {
        super(owner, owner.predefinedConstructionTool, translate("menuConstructionImplementerPredefinie"), null, null, KeyStroke.getKeyStroke("F4"), false);

    }

    @Override
    public int getCommandId() {
        return 33190;
    }

}
