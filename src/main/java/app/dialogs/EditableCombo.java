package app.dialogs;

import javax.swing.JComboBox;

/**
 * A combo box whose text the user types, as a formula; its editor is a text field.
 */
public class EditableCombo extends JComboBox<String> {

    public EditableCombo() {
        setEditable(true);
    }
}
