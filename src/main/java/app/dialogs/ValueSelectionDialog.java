/*
 * Shows a modal dialog listing the description of each given value, in the given order, with the
 * first row selected. OK stores the value at the selected row and closes the dialog; Cancel only
 * closes it. The rows were filled from the values in order, so a row index is also the index of
 * its value. Once the modal setVisible returns, getSelected gives the chosen value, or null.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Lets the user choose one of the values of the figure, each shown with what it is now.
 */
public class ValueSelectionDialog extends JDialog {

    public JList<String> list;

    /**
     * The rows were built from this list in order, so a selected row index can be used on it
     * directly.
     */
    private final List<? extends CValeurDynamique> values;

    private CValeurDynamique selected;

    public ValueSelectionDialog(MainFrame frame, String title, List<? extends CValeurDynamique> values) {
        super(frame, title, true);
        this.values = values;
        DefaultListModel<String> model = new DefaultListModel<>();
        for (CValeurDynamique v : values)
            model.addElement(v.getDescription());
        list = new JList<>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // On an empty list this selects nothing, so OK then leaves the result null, just as Cancel
        // does.
        list.setSelectedIndex(0);
        JButton ok = new JButton(MainFrame.translate("btnOK"));
        ok.addActionListener(e -> {
            // The index is -1 when no row is selected, as on an empty list, and get would fail on
            // it.
            if (list.getSelectedIndex() >= 0)
                selected = values.get(list.getSelectedIndex());
            dispose();
        });
        JButton cancel = new JButton(MainFrame.translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(frame);
    }

    /**
     * The value chosen, or null when the dialog was cancelled.
     */
    public CValeurDynamique getSelected() {
        return selected;
    }
}
