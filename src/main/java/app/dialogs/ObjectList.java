package app.dialogs;

import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import objets.CCalculComplexe;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * The list of the complex values of a figure, up to a given index, by their names, to choose
 * one; the first is chosen at the start.
 */
public class ObjectList extends JList<CCalculComplexe> {

    /**
     * @param last the index of the last object that may be listed
     */
    public ObjectList(MainFrame frame, CListeObjets liste, int last, boolean multiple) {
        Vector<CCalculComplexe> values = new Vector<>();
        for (int i = 0; i <= last; i++)
            if (liste.get(i) instanceof CCalculComplexe)
                values.add((CCalculComplexe) liste.get(i));
        setListData(values);
        DefaultListCellRenderer names = new DefaultListCellRenderer();
        setCellRenderer((list, value, index, selected, focus) -> names.getListCellRendererComponent(list,
                value.getName(), index, selected, focus));
        setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        setSelectedIndex(0);
    }

    public void setSelectedValue(Object value) {
        setSelectedValue(value, true);
    }
}
