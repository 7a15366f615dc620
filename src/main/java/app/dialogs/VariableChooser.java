package app.dialogs;

import javax.swing.ListSelectionModel;

import objets.CListeObjets;
import objets.CVariableBornee;
import taldalix.MainFrame;

/**
 * The list of the variables of a figure, up to a given index, to choose one or none (a click on
 * the chosen one leaves it): the value a loop starts or ends at.
 */
public class VariableChooser extends NamedList<CVariableBornee> {

    /**
     * @param last the index of the last object that may be listed
     */
    public VariableChooser(MainFrame frame, CListeObjets liste, int last) {
        super(liste, last, CVariableBornee.class);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSelectionModel(new javax.swing.DefaultListSelectionModel() {
            @Override
            public void setSelectionInterval(int a, int b) {
                if (a == b && isSelectedIndex(a))
                    clearSelection();
                else
                    super.setSelectionInterval(a, b);
            }
        });
    }

    /** The variable chosen, or null. */
    public CVariableBornee getSelectedVariable() {
        return getSelectedValue();
    }

    public void selectVariable(CVariableBornee variable) {
        if (variable == null)
            clearSelection();
        else
            setSelectedValue(variable, true);
    }
}
