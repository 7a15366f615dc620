/*
 * Modal dialog with one labelled input field for a new name. OK passes the text to the object
 * list's validateNewName. If the name is accepted, the dialog is marked confirmed and closes;
 * otherwise focus returns to the field. The dialog does not store the text elsewhere, so callers
 * read it from inputField after a confirmed close.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import taldalix.MainFrame;
import objets.CListeObjets;

@SuppressWarnings("serial")
public class ScalarProductDialog extends BaseDialog {

    /**
     * Read by callers after a confirmed close, since nothing else keeps the typed text.
     */
    public InputField inputField;
    private InfoLabel label;
    private DialogButton okButton;
    private DialogButton cancelButton;

    public ScalarProductDialog(MainFrame frame) {
        super(translate("produitScalaireDlg1"), true, frame);
        initComponents();
        getRootPane().setDefaultButton(okButton);
        // Runs after initComponents, because the field exists only from then on.
        inputField.requestFocus();
    }

    public void initComponents() {
        label = new InfoLabel(frame, translate("produitScalaireDlg2"));
        inputField = new InputField(frame);

        okButton = new DialogButton(frame, translate("btnOK"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                confirm();
            }
        });
        cancelButton = new DialogButton(frame, translate("btnCancel"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        okButton.setMaximumSize(cancelButton.getPreferredSize());

        //Création d'un JPanel pour mettre les boutons Ok et Annuler l'un dessus l'autre
        JPanel panelBouton = new JPanel();
        panelBouton.setLayout(new BoxLayout(panelBouton, BoxLayout.Y_AXIS));
        panelBouton.add(okButton);
        panelBouton.add(Box.createRigidArea(new Dimension(0, 5)));
        panelBouton.add(cancelButton);

        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(label);
        getContentPane().add(inputField);
        getContentPane().add(panelBouton);

        pack();
    }

    private void confirm() {
        CListeObjets liste = frame.getSelectedFrame().objects;
        // The name is validated against the object list of the frame selected at click time. A
        // rejected name leaves the dialog open and unconfirmed.
        if (liste.validateNewName(frame, inputField.getText())) {
            setConfirmed(true);
            dispose();
        } else {
            inputField.requestFocus();
        }
    }

    private void cancel() {
        dispose();
    }
}
