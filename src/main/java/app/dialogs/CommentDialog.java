package app.dialogs;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import objets.CCommentaire;
import taldalix.MainFrame;

/**
 * Asks the text of a comment; OK gives it to the comment, and refuses an empty text.
 */
public class CommentDialog extends BaseDialog {

    public JTextArea textArea = new JTextArea(6, 40);

    /**
     * @param comment     the comment that takes the text
     * @param modify      true when the comment is in the figure already
     * @param placeholder the mark shown at its place meanwhile
     */
    public CommentDialog(MainFrame frame, CCommentaire comment, boolean modify, CCommentaire placeholder) {
        this(frame, translate("titreCommentaire"), comment);
    }

    protected CommentDialog(MainFrame frame, String title, CCommentaire comment) {
        super(title, true, frame);
        textArea.setText(comment.text);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            if (textArea.getText().trim().isEmpty()) {
                showWarning(translate("texteVide"));
                return;
            }
            comment.text = textArea.getText();
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
