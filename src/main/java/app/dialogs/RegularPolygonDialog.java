/*
 * Asks for a side count and, once OK accepts a whole number of at least 3, leaves it in sideCount
 * for the caller. A refused entry shows a red message under the form and keeps the dialog open.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import taldalix.MainFrame;

/**
 * Asks the number of sides of a regular polygon: a whole number of at least 3.
 */
public class RegularPolygonDialog extends BaseDialog {

    public JTextField sidesField = new JTextField("5", 8);

    /**
     * A single space rather than empty text, so the label keeps a line of height and the window
     * has room for the message.
     */
    public JLabel errorLabel = new JLabel(" ");

    /** The number of sides, once confirmed. */
    public int sideCount;

    public RegularPolygonDialog(MainFrame frame) {
        super(translate("menuPolygoneRegulier"), true, frame);
        JPanel form = new JPanel(new GridLayout(1, 2, 5, 5));
        form.add(new JLabel(translate("nombreCotes")));
        form.add(sidesField);
        errorLabel.setForeground(Color.red);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            try {
                sideCount = Integer.parseInt(sidesField.getText().trim());
            } catch (NumberFormatException ex) {
                sideCount = 0;
            }
            if (sideCount < 3) {
                errorLabel.setText(translate("messageNombreCotes"));
                // Packing again lets the window resize to the message's text.
                pack();
                return;
            }
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        JPanel south = new JPanel(new BorderLayout());
        south.add(errorLabel, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
