/*
 * Modal dialog that binds the unclicked sources of a construction prototype to objects of the
 * selected figure. Each of the first countUnset() prototype entries gets a combo box of the
 * figure's objects that match its flag and are not intermediate. OK binds every entry to its
 * selected object and confirms. While any box has no selection, OK does nothing.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import objets.CElementBase;
import objets.CElementGenerique;
import objets.CListeObjets;
import objets.CPrototype;
import taldalix.MainFrame;

/**
 * Chooses, among the objects of the figure, those given for the sources of a construction that
 * are not clicked (its first sources: values and frames); OK binds them.
 */
public class FigureVariableDialog extends BaseDialog {

    /** How many objects the dialog added to the figure, which the tool takes back if left: none. */
    public int stepsToUndo;

    /**
     * Holds one box per unset source, in prototype order.
     */
    public final List<JComboBox<String>> choices = new ArrayList<>();

    public FigureVariableDialog(MainFrame frame, CPrototype prototype) {
        super(translate("choixSourcesNonGraphiques"), true, frame);
        CListeObjets liste = frame.getSelectedFrame().objects;
        // The first n prototype entries are taken to be the unset sources, and each is cast to
        // CElementGenerique.
        int n = prototype.countUnset();
        List<List<CElementBase>> candidates = new ArrayList<>();
        JPanel form = new JPanel(new GridLayout(n, 2, 5, 5));
        for (int i = 0; i < n; i++) {
            CElementGenerique g = (CElementGenerique) prototype.get(i);
            List<CElementBase> found = new ArrayList<>();
            JComboBox<String> box = new JComboBox<>();
            for (int k = 0; k < liste.size(); k++)
                if (liste.get(k).hasFlag(g.value) && !liste.get(k).intermediate) {
                    found.add(liste.get(k));
                    box.addItem(liste.get(k).getDescription());
                }
            // Kept parallel to the box items, so a box index picks the same object here.
            candidates.add(found);
            choices.add(box);
            form.add(new JLabel(prototype.describe(i + 1, g.value)));
            form.add(box);
        }
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            // OK gives no warning: it returns silently if a box is empty because no object
            // matched.
            for (int i = 0; i < n; i++)
                if (choices.get(i).getSelectedIndex() < 0)
                    return;
            for (int i = 0; i < n; i++)
                ((CElementGenerique) prototype.get(i)).element = candidates.get(i).get(choices.get(i).getSelectedIndex());
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
