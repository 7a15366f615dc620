package app.dialogs;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import objets.CListeObjets;
import objets.CRepere;
import taldalix.MainFrame;

/**
 * The frames of the figure up to a given place of its list (the whole list for a negative
 * place), the first one selected.
 */
public class RepereList extends JList<String> {

    private final DefaultListModel<CRepere> frames = new DefaultListModel<>();

    public RepereList(MainFrame frame, CListeObjets liste, int last) {
        DefaultListModel<String> model = new DefaultListModel<>();
        for (int i = 0; i < liste.size() && (last < 0 || i <= last); i++)
            if (liste.get(i) instanceof CRepere) {
                CRepere r = (CRepere) liste.get(i);
                frames.addElement(r);
                model.addElement(r.getDesignation() + " (" + r.pointO.getName() + ", " + r.pointI.getName() + ", "
                        + r.pointJ.getName() + ")");
            }
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setVisibleRowCount(4);
        if (!frames.isEmpty())
            setSelectedIndex(0);
    }

    /**
     * The frame selected, or null when the list has none.
     */
    public CRepere getSelected() {
        return getSelectedIndex() < 0 ? null : frames.get(getSelectedIndex());
    }
}
