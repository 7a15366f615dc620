/*
 * Modal dialog that binds a displayed value to one dynamic value of the selected figure. It also
 * sets the texts around the value and its decimal count. The list shows every CValeurDynamique in
 * the figure, and selecting one rewrites the prefix. OK refuses to close without a selection.
 * Otherwise it copies the choices into the displayed value, refreshes it and confirms.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;

import objets.CListeObjets;
import objets.CValeurAffichee;
import objets.CValeurDynamique;
import taldalix.MainFrame;

/**
 * Defines a displayed value: the value of the figure, the texts before and after it and its
 * number of decimals. Choosing a value puts "name = " before it.
 */
public class DisplayedValueDialog extends BaseDialog {

    public JList<String> list;
    public JTextField prefixField = new JTextField(15);
    public JTextField suffixField = new JTextField(15);
    public JSpinner decimalsSpinner;

    /**
     * Parallel to the list model: the list's selected index is also the index into this list.
     */
    private final List<CValeurDynamique> values = new ArrayList<>();

    public DisplayedValueDialog(MainFrame frame, CValeurAffichee shown, boolean modify) {
        super(translate("titreAffichageValeur"), true, frame);
        CListeObjets objects = frame.getSelectedFrame().objects;
        DefaultListModel<String> model = new DefaultListModel<>();
        for (int i = 0; i < objects.size(); i++)
            if (objects.get(i) instanceof CValeurDynamique) {
                values.add((CValeurDynamique) objects.get(i));
                model.addElement(objects.get(i).getDescription());
            }
        list = new JList<>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Each new selection replaces whatever prefix was typed with "name = ". A cleared
        // selection (index -1) leaves the prefix as it is.
        list.addListSelectionListener(e -> {
            if (list.getSelectedIndex() >= 0)
                prefixField.setText(values.get(list.getSelectedIndex()).getName() + " = ");
        });
        prefixField.setText(shown.prefix);
        suffixField.setText(shown.suffix);
        // Allows 0 to 12 decimals in steps of 1. SpinnerNumberModel throws
        // IllegalArgumentException if the stored count is outside that range.
        decimalsSpinner = new JSpinner(new SpinnerNumberModel(shown.decimals, 0, 12, 1));
        if (shown.value != null)
            list.setSelectedIndex(values.indexOf(shown.value));
        JPanel form = new JPanel(new GridLayout(3, 2, 5, 5));
        form.add(new JLabel(translate("texteAvant")));
        form.add(prefixField);
        form.add(new JLabel(translate("texteApres")));
        form.add(suffixField);
        form.add(new JLabel(translate("nombreDecimales")));
        form.add(decimalsSpinner);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            // Without a chosen value, OK only warns, and the dialog stays open.
            if (list.getSelectedIndex() < 0) {
                showWarning(translate("choisirValeur"));
                return;
            }
            shown.value = values.get(list.getSelectedIndex());
            shown.prefix = prefixField.getText();
            shown.suffix = suffixField.getText();
            // The model was built from ints, so the spinner value is an Integer.
            shown.decimals = (Integer) decimalsSpinner.getValue();
            // Called after all four fields are assigned, so the refresh sees the new settings.
            shown.refresh();
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        JPanel south = new JPanel(new BorderLayout());
        south.add(form, BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
