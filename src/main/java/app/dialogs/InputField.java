package app.dialogs;

import javax.swing.JTextField;

import taldalix.MainFrame;

/**
 * A field of a dialog where the user types a short text, such as a name.
 */
public class InputField extends JTextField {

    public InputField(MainFrame frame) {
        super(10);
    }
}
