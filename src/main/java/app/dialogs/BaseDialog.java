package app.dialogs;

import javax.swing.JDialog;

import taldalix.MainFrame;

/**
 * Base of the dialogs of the program: they belong to the main window and tell whether the user
 * confirmed them.
 */
public class BaseDialog extends JDialog {

    public MainFrame frame;

    private boolean confirmed;

    public BaseDialog(String title, boolean modal, MainFrame frame1) {
        super(frame1, title, modal);
        frame = frame1;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean c) {
        confirmed = c;
    }

    public static String translate(String key) {
        return MainFrame.translate(key);
    }
}
