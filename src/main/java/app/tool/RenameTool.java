package app.tool;

import app.dialogs.NameEntryDialog;
import objets.CElementGraphique;
import taldalix.MainFrame;

/**
 * Gives the object clicked a new name, in the name dialog.
 */
public class RenameTool extends ObjectClickTool {

    public RenameTool(MainFrame frame) {
        super(frame, GRAPHIC_OBJECTS, "nommer1");
    }

    @Override
    protected String apply(CElementGraphique element) {
        NameEntryDialog dlg = new NameEntryDialog(frame, element);
        dlg.setLocationRelativeTo(frame);
        dlg.setVisible(true);
        // the dialog records its own history step
        return null;
    }
}
