package app.dialogs;

import javax.swing.JTextField;

import taldalix.MainFrame;

/**
 * A text field of a dialog, for a single line.
 */
public class LimitedTextField extends JTextField {

    public LimitedTextField(BaseDialog dialog, MainFrame frame, int lines) {
        super();
    }
}
