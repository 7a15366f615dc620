package app.dialogs;

import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import objets.CElementBase;
import objets.CListeObjets;

/**
 * The objects of one class that stand in a figure up to a given index, each shown by its name.
 */
public class NamedList<T extends CElementBase> extends JList<T> {

    /** The objects listed, in the order of the rows. */
    public final Vector<T> values = new Vector<>();

    /**
     * @param last the index of the last object that may be listed
     */
    public NamedList(CListeObjets liste, int last, Class<T> type) {
        for (int i = 0; i <= last; i++)
            if (type.isInstance(liste.get(i)))
                values.add(type.cast(liste.get(i)));
        setListData(values);
        DefaultListCellRenderer names = new DefaultListCellRenderer();
        setCellRenderer((list, value, index, selected, focus) -> names.getListCellRendererComponent(list,
                value.getName(), index, selected, focus));
    }

    /** One row may be chosen, or several when multiple; the first is chosen at the start. */
    protected void chooseFirst(boolean multiple) {
        setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        setSelectedIndex(0);
    }
}
