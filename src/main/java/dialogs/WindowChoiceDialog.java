/*
 * Lists every document view on the desktop by its title and, on OK, brings the selected one to the
 * front. Views and titles are added in the same loop, so an index in the list is also the index of
 * its view.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Lists the open figure windows; the chosen one comes to the front.
 */
public class WindowChoiceDialog extends JDialog {

    public DefaultListModel<String> titles = new DefaultListModel<>();

    public JList<String> list = new JList<>(titles);

    public WindowChoiceDialog(MainFrame frame) {
        // Modal, so the caller's setVisible waits until OK or Cancel disposes the dialog.
        super(frame, MainFrame.translate("menuChoixFenetre"), true);
        java.util.List<DocumentView> views = new java.util.ArrayList<>();
        for (JInternalFrame f : frame.desktop.getAllFrames())
            if (f instanceof DocumentView) {
                views.add((DocumentView) f);
                titles.addElement(f.getTitle());
            }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton ok = new JButton(MainFrame.translate("btnOK"));
        ok.addActionListener(e -> {
            // With nothing selected, OK only closes the dialog.
            if (list.getSelectedIndex() >= 0)
                frame.bringToFront(views.get(list.getSelectedIndex()));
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
    }
}
