/*
 * Lets the user pick which non-graphic, non-intermediate objects of the selected figure serve as
 * sources of the construction being defined. candidates and the list rows share one order. Rows
 * already among the view's initial objects start selected, and initialObjects changes only when OK
 * is pressed.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import objets.CElementBase;
import objets.CListeObjets;
import objets.CPrototype;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Chooses the non-graphic sources of the construction being defined (values and frames) among
 * those of the figure; OK makes them the sources of that kind.
 */
public class MacroCreationDialog extends BaseDialog {

    /** The values and frames of the figure, in its order. */
    public final List<CElementBase> candidates = new ArrayList<>();

    public JList<String> list;

    public MacroCreationDialog(MainFrame frame) {
        super(translate("menuConstructionSourcesNonGraphiques"), true, frame);
        DocumentView view = frame.getSelectedFrame();
        DefaultListModel<String> model = new DefaultListModel<>();
        for (int i = 0; i < view.objects.size(); i++) {
            CElementBase e = view.objects.get(i);
            if (e.hasFlag(CPrototype.NON_GRAPHIC) && !e.intermediate) {
                candidates.add(e);
                model.addElement(e.getDescription());
            }
        }
        list = new JList<>(model);
        List<Integer> chosen = new ArrayList<>();
        // The rows to preselect are gathered by index so they can be passed to setSelectedIndices
        // in one call. The list keeps JList's default multiple selection.
        for (int i = 0; i < candidates.size(); i++)
            if (view.initialObjects.contains(candidates.get(i)))
                chosen.add(i);
        list.setSelectedIndices(chosen.stream().mapToInt(Integer::intValue).toArray());
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            // Every candidate is removed first and only the chosen ones are added back, so
            // unchecking a row drops it while sources of other kinds stay. getSelectedIndices is
            // ascending, so the additions follow the figure's order.
            CListeObjets sources = view.initialObjects;
            for (CElementBase c : candidates)
                sources.remove(c);
            for (int i : list.getSelectedIndices())
                sources.addObject(candidates.get(i));
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(new JLabel(translate("choixSourcesNonGraphiques")), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
