package app.dialogs;

import javax.swing.JLabel;

import taldalix.MainFrame;

/**
 * A text of a dialog, aligned as SwingConstants says.
 */
public class InfoLabel extends JLabel {

    public InfoLabel(MainFrame frame, String text, int alignment) {
        super(text, alignment);
    }
}
