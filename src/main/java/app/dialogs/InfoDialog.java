package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import objets.CElementBase;
import objets.CElementGraphique;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * Tells what the objects of the figure from a given place on are, and which of them are hidden.
 */
public class InfoDialog extends BaseDialog {

    public CommentArea text;

    public InfoDialog(MainFrame frame, int first) {
        super(translate("Infos"), true, frame);
        CListeObjets liste = frame.getSelectedFrame().objects;
        StringBuilder b = new StringBuilder();
        for (int i = first; i < liste.size(); i++) {
            CElementBase e = liste.get(i);
            if (e instanceof CElementGraphique)
                b.append(((CElementGraphique) e).getDesignation()).append(' ');
            b.append(e.getDescription());
            if (!e.isVisible())
                b.append(" (").append(translate("objetMasque")).append(')');
            b.append('\n');
        }
        text = new CommentArea(frame);
        text.setEditable(false);
        text.setRows(12);
        text.setColumns(40);
        text.setText(b.toString());
        JButton close = new JButton(translate("btnFermer"));
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
