/*
 * Lets the user pick one object type among those whose bits are set in the mask, and leaves the
 * bit of the choice in selectedIndex for the caller to read once the modal dialog closes.
 */
package app.dialogs;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import taldalix.MainFrame;

/**
 * Asks which kind of object under the mouse is meant, among the type bits of the mask.
 */
public class PointChoiceDialog extends BaseDialog {

    /** The bit of the type chosen. */
    public int selectedIndex = -1;

    public JList<String> list;

    public PointChoiceDialog(MainFrame frame, long typeMask) {
        super(translate("choixObjet"), true, frame);
        List<Integer> bits = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Only bits 0 to 38 are read; each set bit gives one row, labelled by translating "type"
        // plus the bit, so a mask with bits 0 and 2 set gives two rows in that order.
        for (int bit = 0; bit < 39; bit++)
            if ((typeMask & (1L << bit)) != 0) {
                bits.add(bit);
                names.add(translate("type" + bit));
            }
        list = new JList<>(names.toArray(new String[0]));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedIndex(0);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            if (list.getSelectedIndex() >= 0) {
                // Rows follow the order of bits, so the row index maps back to its bit: with bits
                // 0 and 2, row 1 gives 2; without a selection the dialog still closes, leaving -1
                // and unconfirmed.
                selectedIndex = bits.get(list.getSelectedIndex());
                setConfirmed(true);
            }
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(new JScrollPane(list), "Center");
        getContentPane().add(buttons, "South");
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
