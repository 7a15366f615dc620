package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import objets.CAbscisseOrigineRep;
import objets.CListeObjets;
import taldalix.MainFrame;

/**
 * The name of the value that gives the abscissa (or ordinate) of the origin of a frame, and
 * the frame; OK refuses a name that a value may not bear.
 */
public class OriginDialog extends BaseDialog {

    public NameTextField nameField;
    public RepereList frames;

    /**
     * @param modify not read: the value given is set
     */
    public OriginDialog(MainFrame frame, CAbscisseOrigineRep origin, boolean modify) {
        super(translate(origin.ordinate ? "menuOrdonneeOrigine" : "menuAbscisseOrigine"), true, frame);
        CListeObjets liste = frame.getSelectedFrame().objects;
        nameField = new NameTextField(frame, 12);
        nameField.setText(origin.getName());
        frames = new RepereList(frame, liste, -1);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            String name = nameField.getText().trim();
            String refusal = liste.checkValueName(origin, name);
            if (refusal != null) {
                showWarning(translate(refusal));
                return;
            }
            origin.setName(name);
            origin.repere = frames.getSelected();
            origin.refresh();
            setConfirmed(true);
            dispose();
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(translate("nomCalcul")));
        top.add(nameField);
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(frames), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
