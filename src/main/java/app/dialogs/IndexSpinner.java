package app.dialogs;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import taldalix.MainFrame;

/**
 * Beside a field of a dialog, the place in the list of objects of the figure of the object that
 * the field sets: from the first place to the given index.
 */
public class IndexSpinner extends JSpinner {

    /**
     * @param field     the field the place is shown for
     * @param enabled   whether the place may be changed
     * @param index     the place it starts at, the last one it offers
     * @param fromStart not read: the places always start at the first
     */
    public IndexSpinner(MainFrame frame, JComponent field, boolean enabled, int index, boolean fromStart) {
        super(new SpinnerNumberModel(Math.max(index, 0), 0, Math.max(index, 0), 1));
        setEnabled(enabled);
    }
}
