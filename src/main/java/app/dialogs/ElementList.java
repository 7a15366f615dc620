package app.dialogs;

import java.awt.Font;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import taldalix.MainFrame;
import objets.CElementBase;
import objets.CListeObjets;
import util.FontFactory;

/**
 * A list of all created objects from which only one can be selected. 
 */
public class ElementList extends JList {
    
    private CListeObjets items;
    private int maxIndex;
    private boolean includeHidden;
    private boolean useAlternate;
    
    /** 
     * Elements shown in the list, in the same order as their names.
     */
    public Vector visibleItems;
    
    public ElementList(MainFrame frame, CListeObjets items, int maxIndex,
            boolean includeHidden, boolean useAlternate) {
        super();
        // The cast makes the division floating-point. For example, a delta of 2, a base size of 12
        // and a scale of 1.0 give a factor of about 1.17.
        setFont(FontFactory.createFont(MainFrame.baseFontSize, Font.PLAIN, 
            (double) frame.systemFontSizeDelta/MainFrame.baseFontSize + MainFrame.scale));
        visibleItems = new Vector();
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.items = items;
        this.maxIndex = maxIndex;
        this.includeHidden = includeHidden;
        this.useAlternate = useAlternate;
        refreshItems();
    }
    
    /**
     * O objet selectionne dans la liste
     */
    public CElementBase getSelectedElement() {
        // Returns null when nothing is selected, which includes an empty list.
        int i = getSelectedIndex();
        if (i == -1) return null;
        return (CElementBase) visibleItems.get(i);
    }

    
    /**
     * Rafraichit la liste de tous les objets
     */
    public void refreshItems() {
        visibleItems.removeAllElements();
        Vector s = new Vector();
        ListIterator it = items.listIterator();
        // Only the first maxIndex + 1 objects are scanned, so maxIndex must be below the list size
        // or next() throws; -1 gives an empty list.
        for (int i = 0; i <= maxIndex; i++) {
            CElementBase el = (CElementBase) it.next();
            if (!el.isHidden() || includeHidden)
                // the second mask is the first one without bit 2
                if (el.hasFlag(useAlternate ? 
                        562949953421311L :
                            562949953421307L)) {
                    // Names and elements are added together so row i of the list is always
                    // visibleItems.get(i).
                    s.add(el.getName());
                    visibleItems.add(el);
                }
            }
        setListData(s);
        setVisibleRowCount(10);
        // Selects the first row; on an empty list JList ignores the index and nothing is selected.
        setSelectedIndex(0);
    }
    
    /**
     * 
     * @param m the list limit.
     */
    public void setMaxIndex(int m) {
        // This does not refresh the list; refreshItems must be called for the new limit to take
        // effect.
        maxIndex = m;
    }
    
}
