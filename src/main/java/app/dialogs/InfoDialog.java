/*
 * Builds a modal dialog that lists the figure's objects from index first onward, each row numbered
 * from one, beside a pane with the detailed description of the chosen row. List rows and the
 * figure's list stay aligned by a fixed offset, so row r stands for object first + r.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * Lists the objects of the figure from the given index on; the one chosen is told at length.
 */
public class InfoDialog extends BaseDialog {

    public JList<String> list;
    public JTextArea details = new JTextArea(8, 30);

    public InfoDialog(MainFrame frame, int first) {
        super(translate("titreInfo"), true, frame);
        CListeObjets objects = frame.getSelectedFrame().objects;
        DefaultListModel<String> model = new DefaultListModel<>();
        // Labels count from one, so with first = 3 the first row reads "4. ..." and stands for
        // object 3. If first is at or beyond the list's size, the list stays empty.
        for (int i = first; i < objects.size(); i++) {
            model.addElement((i + 1) + ". " + objects.get(i).getDescription());
        }
        list = new JList<>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Registered before the first row is selected, so the selection below fills the details at
        // once.
        list.addListSelectionListener(e -> {
            if (list.getSelectedIndex() >= 0)
                details.setText(objects.get(first + list.getSelectedIndex()).getDetailedDescription());
        });
        details.setEditable(false);
        details.setLineWrap(true);
        if (!model.isEmpty())
            list.setSelectedIndex(0);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list),
                new JScrollPane(details)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
