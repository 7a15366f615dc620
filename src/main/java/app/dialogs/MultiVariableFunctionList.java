package app.dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import objets.CFoncNVar;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * The list of the real functions of several variables that stand in the figure up to an index,
 * each shown by its name.
 */
public class MultiVariableFunctionList extends JList<String> {

    private final List<CFoncNVar> functions = new ArrayList<>();

    /**
     * @param maxIndex the index of the last object of the list looked at
     */
    public MultiVariableFunctionList(MainFrame frame, boolean withHidden, CListeObjets liste, int maxIndex, boolean withReferenced) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i <= maxIndex; i++)
            if (liste.get(i) instanceof CFoncNVar) {
                functions.add((CFoncNVar) liste.get(i));
                names.add(liste.get(i).getName());
            }
        setListData(names.toArray(new String[0]));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setVisibleRowCount(6);
        setSelectedIndex(0);
    }

    public CFoncNVar getSelectedElement() {
        return getSelectedIndex() < 0 ? null : functions.get(getSelectedIndex());
    }

    public void setSelectedElement(CFoncNVar f) {
        setSelectedIndex(functions.indexOf(f));
    }
}
