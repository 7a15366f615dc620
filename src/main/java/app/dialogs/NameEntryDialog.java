/*
 * Modal dialog that renames a CElementGraphique and edits its labelHidden flag and font style. The
 * constructor builds the widgets, fills the name field with the current name fully selected, and
 * ticks the check box from labelHidden. On OK, confirm strips the space after each \Val{ marker
 * and refuses to empty a referenced element's name for one element type. It then validates the
 * name and rejects one that is already taken. Only when something changed does it write the three
 * settings back, update the object list from the element onward, refresh the figure and record a
 * history step. Any accepted name closes the dialog, while each rejection keeps it open.
 */
package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import taldalix.MainFrame;
import objets.CElementGraphique;
import objets.CListeObjets;

@SuppressWarnings("serial")
public class NameEntryDialog extends BaseDialog {

    CElementGraphique element;
    private DialogButton cancelButton;
    private DialogButton okButton;
    private LimitedTextField nameField;
    private InfoLabel label;
    private CheckBoxField checkBox;
    private ChoiceBox fontStyleBox;

    public NameEntryDialog(MainFrame frame,
                           CElementGraphique element) {
        super(translate("EntreeNomDlg1"), true, frame);
        // Must be assigned before initComponents, which reads element.fontStyle to seed the choice
        // box.
        this.element = element;
        initComponents();
        getRootPane().setDefaultButton(okButton);
        // Selecting the whole name means the first keystroke replaces it.
        nameField.setText(this.element.getName());
        nameField.setSelectionStart(0);
        nameField.setSelectionEnd(nameField.getText().length());
        nameField.requestFocus();

        // Set after initComponents, because the check box is created there.
        checkBox.setSelected(this.element.labelHidden);

    }

    private void initComponents() {
        label = new InfoLabel(
                frame,
                translate("entreeNomDlg1"),
                SwingConstants.RIGHT);
        label.setRequestFocusEnabled(false);

        nameField = new LimitedTextField(this, frame, 1);
        nameField.setColumns(8);

        okButton = new DialogButton(frame, translate("btnOK"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                confirm(evt);
            }
        });
        cancelButton = new DialogButton(frame, translate("btnCancel"));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancel(evt);
            }
        });
        okButton.setMaximumSize(cancelButton.getPreferredSize());

        checkBox = new CheckBoxField(frame, translate("entreeNomDlg2"));

        // Starts on the element's current font style.
        fontStyleBox = new ChoiceBox(element.fontStyle);

        //Création d'un JPanel pour mettre les boutons Ok et Annuler l'un dessus l'autre
        JPanel panelBouton = new JPanel();

        //Panel principal qui va contenir les éléments graphiques
        JPanel panelPrincipal = new JPanel();

        panelPrincipal.setLayout(new GridBagLayout());
        panelBouton.setLayout(new BoxLayout(panelBouton, BoxLayout.Y_AXIS));
        panelBouton.add(okButton);
        panelBouton.add(Box.createRigidArea(new Dimension(0, 5)));
        panelBouton.add(cancelButton);


        //Définition du layout
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // In row 0 sit the label, the name field, the font-style box spanning rows 0 and 1, and
        // the button column in column 3. Row 1 holds the check box, spanning the first two
        // columns.
        gridBagConstraints.insets.bottom = 5;
        gridBagConstraints.insets.top = 5;
        //Espace de toutes les marges
        gridBagConstraints.insets.left = 5;
        gridBagConstraints.insets.right = 5;
        //Paramètres pour le label
        setConstraints(gridBagConstraints,
                0,
                0,
                1,
                1,
                20,
                50,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout du label au panel
        panelPrincipal.add(label, gridBagConstraints);

//On positionne le champ du nom
        setConstraints(gridBagConstraints,
                1,
                0,
                1,
                1,
                40,
                0,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout du champ du nom au panel principal
        panelPrincipal.add(nameField, gridBagConstraints);


//On positionne la combo
        setConstraints(gridBagConstraints,
                2,
                0,
                1,
                2,
                20,
                0,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
//Ajout de la combo au panel principal
        panelPrincipal.add(fontStyleBox, gridBagConstraints);


        //On positionne la checkbox
        setConstraints(gridBagConstraints,
                0,
                1,
                2,
                1,
                0,
                50,
                GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST);
        //Ajout de la checkbox au panel principal
        panelPrincipal.add(checkBox, gridBagConstraints);

        //Placement du panel Bouton dans la grille
        setConstraints(gridBagConstraints,
                3,
                0,
                1,
                1,
                20,
                0,
                GridBagConstraints.NONE,
                GridBagConstraints.WEST);
        //Ajout du panel Bouton au panel principal
        panelPrincipal.add(panelBouton, gridBagConstraints);

        setContentPane(panelPrincipal);

        pack();
    }

    private void confirm(ActionEvent evt) {

        // Names are checked against the object list of the frame that is selected when OK is
        // pressed.
        CListeObjets liste = frame.getSelectedFrame().objects;
        String nouveauNom = nameField.getText();

        //On supprime l'espace qui suit chaque balise \Val{
        StringBuffer sb = new StringBuffer(nouveauNom);
        int pos;
        // Each pass deletes the character at pos + 5, the space that ends the six-character
        // marker, so "\Val{ x}" becomes "\Val{x}". The search restarts from the beginning each
        // time, so a marker followed by two spaces loses both over two passes.
        while ((pos = sb.indexOf("\\Val{ ", 0)) != -1) {
            sb.deleteCharAt(pos + 5);
        }
        nouveauNom = sb.toString();

        // For elements of this type, clearing a non-empty name is refused while the list reports
        // the element as referenced. A warning is shown, the old name is restored and the dialog
        // stays open.
        if (element.isOfType(360777253631L)) {
            if (element.getName().length() != 0) {
                if (nouveauNom.length() == 0) {
                    if (liste.isReferenced(element)) {
                        showWarning(translate("ch33"));
                        nameField.setText(element.getName());
                        nameField.requestFocus();
                        return;
                    }
                }
            }
        }
        boolean retour;
        // Elements of this type are checked with isValidExtendedName and all others with
        // isValidName. A failed check shows a warning and leaves the dialog open.
        if (element.isOfType(360777253119L)) {
            retour = liste.isValidExtendedName(nouveauNom);
        } else {
            retour = liste.isValidName(nouveauNom);
        }
        if (retour) {
            // A name that is already taken shows a warning and returns focus to the field without
            // closing the dialog.
            if (liste.isNameTaken(element, nouveauNom)) {
                showWarning(translate("ch20"));
                nameField.requestFocus();
            } else {
                // True when the name, the hidden-label flag or the font style differs. With no
                // change nothing is written and no history step is recorded, but the dialog still
                // closes.
                boolean modification = !element.getName().equals(nouveauNom) ||
                        (element.labelHidden != checkBox.isSelected()) ||
                        (element.fontStyle != fontStyleBox.getFontStyle());
                if (modification) {
                    element.setName(nouveauNom);
                    // Starts just after the element's own position: an element at index 3 gives 4.
                    // It runs after setName, so the new name is already in place.
                    liste.updateFrom(liste.indexOfElement(element) + 1, element);
                    element.labelHidden = checkBox.isSelected();
                    element.fontStyle = fontStyleBox.getFontStyle();
                    // The frame's own fontStyle also takes the element's new style.
                    frame.fontStyle = element.fontStyle;
                    frame.getSelectedFrame().refreshFigure();
                    // One history step is recorded per accepted change, after the figure is
                    // refreshed.
                    frame.getSelectedFrame().history.record(translate("chaineOutil67"));
                }


                // Reached whether or not anything changed.
                dispose();
            }
        } else {
            showWarning(translate("ch19"));
        }
    }

    private void cancel(ActionEvent evt) {
        dispose();
    }

    @Override
    public boolean acceptsInput() {
        return true;
    }
}
