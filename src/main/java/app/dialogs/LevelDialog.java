package app.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import actions.ToolAction;
import objets.CMathGrafDoc;
import taldalix.MainFrame;

/**
 * Makes one of the four levels of the interface the active one (1 elementary to 4 advanced with
 * the complex numbers), and shows the commands it offers, one check box each, which the user may
 * change. The menus then show only the commands of the level.
 */
public class LevelDialog extends BaseDialog {

    /** The check box of each command of the menus, by command id. */
    public Map<Integer, CheckBoxField> boxes = new LinkedHashMap<>();
    public DialogButton okButton;

    private final int level;

    public LevelDialog(MainFrame owner, int level1) {
        super(translate(new String[] {"niveauElementaire", "niveauMoyen", "niveauAvanceSansComplexes",
                "niveauAvanceAvecComplexes"}[level1 - 1]), true, owner);
        level = level1 - 1;
        CMathGrafDoc doc = owner.activeLevelDocs[level];
        JPanel list = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < owner.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = owner.getJMenuBar().getMenu(i);
            for (java.awt.Component c : menu.getMenuComponents())
                if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof ToolAction) {
                    ToolAction command = (ToolAction) ((JMenuItem) c).getAction();
                    int id = command.getCommandId();
                    if (id != 0 && !boxes.containsKey(id)) {
                        CheckBoxField box = new CheckBoxField(owner, menu.getText() + " : "
                                + command.getValue(AbstractAction.NAME), doc.isToolAllowed(id));
                        boxes.put(id, box);
                        list.add(box);
                    }
                }
        }
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension((int) (450 * MainFrame.scale), (int) (400 * MainFrame.scale)));
        okButton = new DialogButton(owner, translate("btnOK"));
        okButton.addActionListener(e -> apply());
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancel);
        JPanel p = new JPanel(new BorderLayout());
        p.add(new InfoLabel(owner, translate("niveauCommandes")), BorderLayout.NORTH);
        p.add(scroll, BorderLayout.CENTER);
        p.add(buttons, BorderLayout.SOUTH);
        setContentPane(p);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * The level offers the commands checked and becomes the active one; it is kept for the next
     * runs.
     */
    private void apply() {
        for (Map.Entry<Integer, CheckBoxField> e : boxes.entrySet())
            frame.activeLevelDocs[level].setToolAllowed(e.getKey(), e.getValue().isSelected());
        frame.level = level;
        frame.rebuildToolBar(frame.getSelectedFrame() == null ? null : frame.getSelectedFrame().document);
        frame.writePreferences();
        setConfirmed(true);
        dispose();
    }
}
