package actions;

import taldalix.MainFrame;

/**
 *
 * Commande associée à l'outil de reclassement de valeur
 *
 */
public class ReclassifyValueToEndAction extends ToolAction {
    public ReclassifyValueToEndAction(MainFrame owner) {
        // Bound to reclassifyValueTool, with menu text only and no icon, tooltip or shortcut.
        super(owner, owner.reclassifyValueTool, translate("menuReclassementValeur"), null, null, null, false);
    }

    @Override
    public int getCommandId() {
        return 33019;
    }

}
