package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import taldalix.MainFrame;
import objets.CListeObjets;
import objets.CPartieImaginaire;

/**
 * Modal dialog choosing the operand of a CPartieImaginaire. With modifying true, the name is shown
 * read-only and only the operand changes. With modifying false, the name is typed in and must pass
 * validateNewName.
 */
public class ImaginaryPartDialog extends BaseDialog {

    private boolean modifying;
    private CPartieImaginaire imaginaryPart;
    private InfoLabel createLabel;
    private InfoLabel imaginaryLabel;
    private InfoLabel realLabel;
    private NameTextField nameField;

    private CommentArea valueArea;
    private DialogButton okButton;
    private DialogButton cancelButton;
    private ComplexValueList valueList;

    public ImaginaryPartDialog(MainFrame frame,
                               CPartieImaginaire imaginaryPart,
                               boolean modifying) {
        super(translate("partieImaginaireDlg1"), true, frame);

        this.modifying = modifying;
        this.imaginaryPart = imaginaryPart;
        initComponents();
        getRootPane().setDefaultButton(okButton);
    }

    private void initComponents() {
        createLabel = new InfoLabel(frame, translate("creerCalculDlg1"), SwingConstants.RIGHT);
        createLabel.setRequestFocusEnabled(false);

        imaginaryLabel = new InfoLabel(frame, translate("partieImaginaireDlg3"), SwingConstants.RIGHT);
        imaginaryLabel.setRequestFocusEnabled(false);
        realLabel = new InfoLabel(frame, translate("partieReelleDlg4"), SwingConstants.RIGHT);
        realLabel.setRequestFocusEnabled(false);

        nameField = new NameTextField(frame, 8);

        CListeObjets liste = frame.getSelectedFrame().objects;
        if (modifying) {
            // The bound is one below the edited object's own index: an object at index 5 gives 4.
            int number = liste.indexOfElement(imaginaryPart) - 1;
            valueList = new ComplexValueList(frame, liste, number, false);
        } else {
            // For a new part, the bound is the last index of the whole object list.
            int number = liste.size() - 1;
            valueList = new ComplexValueList(frame, liste, number, false);
        }
        // Each selection change rewrites the description area and re-packs the dialog.
        valueList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                refreshDetails();
            }
        });

        JScrollPane valueListScrollPane = new JScrollPane(valueList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);


        valueArea = new CommentArea(frame);
        valueArea.setEditable(false);
        valueArea.setColumns(20);
        valueArea.setLineWrap(false);
        valueArea.setRows(4);
        // Sizes follow MainFrame.scale: at 1.5 the description pane asks for 450 by 135.
        double coef = MainFrame.scale;
        JScrollPane commentScrollPane = new JScrollPane(valueArea,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        commentScrollPane.setPreferredSize(new Dimension((int) (300.0 * coef), (int) (90.0 * coef)));



        okButton = new DialogButton(frame, translate("btnOK"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                confirm();
            }
        });

        cancelButton = new DialogButton(frame, translate("btnCancel"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancel();
            }
        });
        // Lets OK grow to Cancel's preferred size, so the two stacked buttons can share one width
        // in the vertical box.
        okButton.setMaximumSize(cancelButton.getPreferredSize());

        // The name and current operand come from the object. The selection is set here because
        // refreshDetails, called at the end, reads it.
        if (modifying) {
            nameField.setText(imaginaryPart.getName());
            nameField.setEditable(false);
            valueList.setSelectedValue(imaginaryPart.operand);
        }

        //Création d'un JPanel pour mettre les boutons Ok et Annuler l'un dessus l'autre
        JPanel buttonPanel = new JPanel();

        //Panel qui va contenir les éléments graphiques
        JPanel contentPanel = new JPanel();

        contentPanel.setLayout(new GridBagLayout());
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));

        //Définition du layout
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // The same constraints object is reused for every cell. Row 0 holds the label and name,
        // and column 2 holds the buttons across rows 0 and 1. The list is in row 2, and the detail
        // area is in row 4 across three columns.
        gridBagConstraints.insets.bottom = 5;
        gridBagConstraints.insets.top = 5;
        //Espace de toutes les marges
        gridBagConstraints.insets.left = 5;
        gridBagConstraints.insets.right = 5;

        //Paramètres pour le nom de la partie imaginaire
        setConstraints(gridBagConstraints,
                0,
                0,
                1,
                1,
                40,
                10,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout du nom de la partie imaginaire au panel principal
        contentPanel.add(createLabel, gridBagConstraints);

        //Paramètres pour le nom de la partie imaginaire
        setConstraints(gridBagConstraints,
                1,
                0,
                1,
                1,
                40,
                0,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout de la zone du nom de la partie imaginaire au panel principal
        contentPanel.add(nameField, gridBagConstraints);

        //Paramètres pour le libellé de la partie imaginaire
        setConstraints(gridBagConstraints,
                0,
                1,
                2,
                1,
                0,
                10,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout du libellé de la partie imaginaire au panel principal
        contentPanel.add(imaginaryLabel, gridBagConstraints);

        //Paramètres pour la liste des calculs
        setConstraints(gridBagConstraints,
                0,
                2,
                2,
                1,
                0,
                0,
                GridBagConstraints.BOTH,
                GridBagConstraints.WEST);
        //Ajout de la liste des calculs au panel principal
        contentPanel.add(valueListScrollPane, gridBagConstraints);

        //Paramètres pour le libellé de la partie réelle
        setConstraints(gridBagConstraints,
                0,
                3,
                2,
                1,
                0,
                10,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout du libellé de la partie réelle au panel principal
        contentPanel.add(realLabel, gridBagConstraints);

        //Paramètres pour les détails du calcul
        setConstraints(gridBagConstraints,
                0,
                4,
                3,
                1,
                0,
                30,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout des détails du calcul au panel principal
        contentPanel.add(commentScrollPane, gridBagConstraints);


        //Ajout du bouton OK au panel pour les boutons
        buttonPanel.add(okButton);
        //Ajout d'un espace entre les deux boutons
        buttonPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        //Ajout du bouton Annuler au panel pour les boutons
        buttonPanel.add(cancelButton);


        //Paramètres pour le panel contenant les boutons OK et Annuler
        setConstraints(gridBagConstraints,
                2,
                0,
                1,
                2,
                20,
                0,
                GridBagConstraints.NONE,
                GridBagConstraints.NORTH);
        //Ajout du panel au panel principal
        contentPanel.add(buttonPanel, gridBagConstraints);

        setContentPane(contentPanel);

        // The first pack lays out an empty description; refreshDetails packs again once the text
        // is in.
        pack();

        refreshDetails();
    }


    /**
     * Shows the description of the selected value and scrolls it to the top; with no selection the
     * text stays. It re-packs so the dialog fits the new text.
     */
    public void refreshDetails() {
        if (valueList.getSelectedValue() == null) {
            return;
        }
        valueArea.setText(valueList.getSelectedValue().getDescription());
        // setText leaves the caret at the end; moving it to 0 keeps the start of the text in view.
        valueArea.setCaretPosition(0);
        pack();
    }

    /**
     * On success it writes the operand, plus the name when not modifying, then sets confirmed and
     * closes. No selected value, or a rejected name, keeps the dialog open; the latter gives focus
     * back to the name field.
     */
    private void confirm() {

        if (valueList.getSelectedValue() == null) {
            return;
        }
        CListeObjets liste = frame.getSelectedFrame().objects;
        String nouveauNom = nameField.getText();
        // Short-circuit: validateNewName is not called when modifying.
        if (modifying || liste.validateNewName(frame, nouveauNom)) {
            if (!modifying) {
                imaginaryPart.name = nouveauNom;
            }
            imaginaryPart.operand = valueList.getSelectedValue();
            // Set before dispose(), which ends the modal wait.
            setConfirmed(true);
            dispose();
        } else {
            nameField.requestFocus();
        }
    }

    /**
     * Closes without touching the object or setting the confirmed flag.
     */
    public void cancel() {
        dispose();
    }
}
