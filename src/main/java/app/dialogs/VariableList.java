package app.dialogs;

import objets.CListeObjets;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * The list of the variables of a figure, up to a given index, by their names, to choose the one a
 * macro drives; the first is chosen at the start.
 */
public class VariableList extends NamedList<CVariableBornee> {

    /**
     * @param last the index of the last object that may be listed
     */
    public VariableList(MainFrame frame, CListeObjets liste, int last, boolean multiple) {
        super(liste, last, CVariableBornee.class);
        chooseFirst(multiple);
    }

    public CVariableBornee getSelectedVariable() {
        return getSelectedValue();
    }

    public void selectList(CVariableBornee variable) {
        if (variable != null)
            setSelectedValue(variable, true);
    }

    public void setSelectedVariable(CVariableBornee variable) {
        setSelectedValue(variable, true);
    }
}
