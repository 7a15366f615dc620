package app.dialogs;

import objets.CListeObjets;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * The list of the values of a figure, up to a given index, by their names, to choose one; the
 * first is chosen at the start.
 */
public class ValueList extends NamedList<CValeurDynamique> {

    /**
     * @param last the index of the last object that may be listed
     */
    public ValueList(MainFrame frame, CListeObjets liste, int last, boolean multiple) {
        super(liste, last, CValeurDynamique.class);
        chooseFirst(multiple);
    }
}
