/*
 * Shows the text of the selected document in a wrapping text area. OK writes it back only when it
 * changed, marking the document modified and the dialog confirmed, then closes the dialog.
 */
package dialogs;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialogs.BaseDialog;
import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Edits the text that goes with the selected figure; OK keeps it in the figure.
 */
public class FigureTextDialog extends BaseDialog {

    public JTextArea textArea = new JTextArea(10, 50);

    public FigureTextDialog(MainFrame frame, boolean modal) {
        super(translate("menuEditerTexteFigure"), modal, frame);
        DocumentView view = frame.getSelectedFrame();
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        // With no selected view the area is disabled and left empty, and OK only closes the
        // dialog.
        textArea.setEnabled(view != null);
        if (view != null)
            textArea.setText(view.document.text);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            // An unchanged text leaves the document unmodified and the dialog unconfirmed.
            if (view != null && !textArea.getText().equals(view.document.text)) {
                view.document.text = textArea.getText();
                view.markModified();
                setConfirmed(true);
            }
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
