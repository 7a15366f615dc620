package app.dialogs;

import javax.swing.JLabel;

import taldalix.MainFrame;

/**
 * A label of a dialog, in the dialogs' font.
 */
public class InfoLabel extends JLabel {

    public InfoLabel(MainFrame frame, String text) {
        super(text);
    }

    public InfoLabel(MainFrame frame, String text, int alignment) {
        super(text, alignment);
    }
}
