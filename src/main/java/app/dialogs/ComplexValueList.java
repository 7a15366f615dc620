package app.dialogs;

import objets.CCalculComplexe;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * The list of the complex values of a figure, up to a given index, by their names, to choose
 * one; the first is chosen at the start.
 */
public class ComplexValueList extends NamedList<CCalculComplexe> {

    /**
     * @param last the index of the last object that may be listed
     */
    public ComplexValueList(MainFrame frame, CListeObjets liste, int last, boolean multiple) {
        super(liste, last, CCalculComplexe.class);
        chooseFirst(multiple);
    }

    public void setSelectedValue(Object value) {
        setSelectedValue(value, true);
    }
}
