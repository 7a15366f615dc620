/*
 * Modal dialog with a wrapping text area for the code of a figure. OK copies the text into code
 * and sets confirmed before closing, while Cancel closes and leaves code null and confirmed false.
 * It extends JDialog directly and keeps its own confirmed flag.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import taldalix.MainFrame;

/**
 * Asks for the code of a figure, to open it in a new window.
 */
public class CodeInputDialog extends JDialog {

    /** The code that was typed or pasted, once the dialog is confirmed. */
    public String code;

    public JTextArea codeArea = new JTextArea(12, 50);

    private boolean confirmed;

    public CodeInputDialog(MainFrame frame) {
        super(frame, MainFrame.translate("menuNouvelleFigureParCode"), true);
        codeArea.setLineWrap(true);
        JButton ok = new JButton(MainFrame.translate("btnOK"));
        ok.addActionListener(e -> {
            // The text is stored exactly as typed, without trimming, and only when OK is pressed.
            code = codeArea.getText();
            confirmed = true;
            dispose();
        });
        JButton cancel = new JButton(MainFrame.translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JLabel(MainFrame.translate("codeFigure")), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(codeArea), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until it closes, so this flag and code
     * are read after that call returns.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
}
