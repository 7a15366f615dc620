/*
 * Offers the constructions of the selected document by name, with the help text of the chosen one
 * shown beside the list. List rows keep the order of prototypeList, so a row index picks the
 * construction directly. selected is set only when the confirming button runs with a row chosen.
 */
package app.dialogs;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import objets.CPrototype;
import taldalix.MainFrame;

/**
 * Chooses one of the constructions of the figure, with its help text shown; the button given
 * confirms the choice.
 */
public class MacroChoiceDialog extends BaseDialog {

    /** The construction chosen. */
    public CPrototype selected;

    public JList<String> list;

    public MacroChoiceDialog(MainFrame frame, String buttonText, String title) {
        super(title, true, frame);
        java.util.List<CPrototype> prototypes = frame.getSelectedFrame().document.prototypeList;
        DefaultListModel<String> model = new DefaultListModel<>();
        for (CPrototype p : prototypes)
            model.addElement(p.name);
        list = new JList<>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        CommentArea info = new CommentArea(frame);
        info.setEditable(false);
        info.setRows(4);
        info.setColumns(30);
        // With nothing chosen the help area is emptied instead of indexing the list.
        list.addListSelectionListener(e -> info.setText(list.getSelectedIndex() < 0 ? ""
                : prototypes.get(list.getSelectedIndex()).info));
        // Done after the listener is added, so the first construction's help text shows at once;
        // on an empty list nothing gets selected.
        list.setSelectedIndex(0);
        JButton ok = new JButton(buttonText);
        ok.addActionListener(e -> {
            // With no row chosen, as on an empty list, the button does nothing and the dialog
            // stays open.
            if (list.getSelectedIndex() < 0)
                return;
            selected = prototypes.get(list.getSelectedIndex());
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(new JScrollPane(list), BorderLayout.WEST);
        getContentPane().add(new JScrollPane(info), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
