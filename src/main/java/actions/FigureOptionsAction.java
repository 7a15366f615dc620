package actions;

import taldalix.MainFrame;

// Tool d'édition des options de la figure en cours
public class FigureOptionsAction extends ToolAction {
    public FigureOptionsAction(MainFrame owner) {
        // Menu entry only, bound to figureOptionsTool; no icon, tooltip or shortcut.
        super(owner, owner.figureOptionsTool, translate("menuOptionsFigureEnCours"), null, null, null, false);

    }

    @Override
    public int getCommandId() {
        return 32998;
    }

}
