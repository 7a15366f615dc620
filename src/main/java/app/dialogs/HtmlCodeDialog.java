package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Shows the HTML code that puts the selected figure in a web page: an element that holds the
 * figure code and the size of the view.
 */
public class HtmlCodeDialog extends JDialog {

    public JTextArea codeArea = new JTextArea(12, 60);

    public HtmlCodeDialog(MainFrame frame) {
        super(frame, MainFrame.translate("menuCodeHTML"), true);
        DocumentView view = frame.getSelectedFrame();
        if (view != null)
            codeArea.setText("<div class=\"figure\" data-width=\"" + view.dimensions.width + "\" data-height=\""
                    + view.dimensions.height + "\" data-figure=\"" + view.getCodeText() + "\"></div>");
        codeArea.setLineWrap(true);
        codeArea.setEditable(false);
        JButton close = new JButton(MainFrame.translate("btnFermer"));
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(new JScrollPane(codeArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
