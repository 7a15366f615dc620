package app.dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import objets.CListeObjets;
import objets.CMacro;

/**
 * The macros of a figure up to a given place of its list, shown by their message; one is chosen.
 */
public class MacroList extends JList<String> {

    private final CListeObjets objects;
    private int lastIndex;
    private final List<CMacro> macros = new ArrayList<>();

    public MacroList(CListeObjets objects, int lastIndex) {
        this.objects = objects;
        this.lastIndex = lastIndex;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setVisibleRowCount(10);
        refresh();
        if (!macros.isEmpty())
            setSelectedIndex(0);
    }

    public void setLastIndex(int last) {
        lastIndex = last;
    }

    /**
     * Lists the macros again, in the order of the figure, the chosen one kept chosen.
     */
    public void refresh() {
        CMacro chosen = getSelectedMacro();
        macros.clear();
        List<String> names = new ArrayList<>();
        for (int i = 0; i <= lastIndex && i < objects.size(); i++)
            if (objects.get(i) instanceof CMacro) {
                macros.add((CMacro) objects.get(i));
                names.add(((CMacro) objects.get(i)).macroName);
            }
        setListData(names.toArray(new String[0]));
        if (chosen != null && macros.contains(chosen))
            setSelectedIndex(macros.indexOf(chosen));
    }

    public CMacro getSelectedMacro() {
        int i = getSelectedIndex();
        return (i < 0 || i >= macros.size()) ? null : macros.get(i);
    }
}
