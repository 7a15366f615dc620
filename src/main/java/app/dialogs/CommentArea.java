package app.dialogs;

import javax.swing.JTextArea;

import taldalix.MainFrame;

/**
 * An area of a dialog that shows, or takes, a text of several lines.
 */
public class CommentArea extends JTextArea {

    public CommentArea(MainFrame frame) {
    }
}
