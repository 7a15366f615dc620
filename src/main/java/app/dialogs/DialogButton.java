package app.dialogs;

import javax.swing.JButton;

import taldalix.MainFrame;

/**
 * A button of a dialog.
 */
public class DialogButton extends JButton {

    public DialogButton(MainFrame frame, String text) {
        super(text);
    }
}
