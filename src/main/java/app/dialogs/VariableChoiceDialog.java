package app.dialogs;

import java.util.ArrayList;
import java.util.List;

import objets.CListeObjets;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * Lets the user choose a variable of the figure among those up to a given index.
 */
public class VariableChoiceDialog extends ValueSelectionDialog {

    /** The variable chosen, or null when the dialog was cancelled. */
    public CVariableBornee selectedVariable;

    public VariableChoiceDialog(MainFrame frame, int last) {
        super(frame, MainFrame.translate("choixVariable"), variables(frame.getSelectedFrame().objects, last));
    }

    private static List<CVariableBornee> variables(CListeObjets liste, int last) {
        List<CVariableBornee> found = new ArrayList<>();
        for (int i = 0; i <= last; i++)
            if (liste.get(i) instanceof CVariableBornee)
                found.add((CVariableBornee) liste.get(i));
        return found;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible)
            selectedVariable = (CVariableBornee) getSelected();
    }

    public boolean isConfirmed() {
        return selectedVariable != null;
    }
}
