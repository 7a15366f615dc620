package app.dialogs;

import javax.swing.JTextField;

import taldalix.MainFrame;

/**
 * The field of a dialog where the user types the name of an object.
 */
public class NameTextField extends JTextField {

    public NameTextField(MainFrame frame, int columns) {
        super(columns);
    }

    public NameTextField(MainFrame frame) {
        this(frame, 0);
    }
}
