/*
 * Modal dialog with two radio buttons in one group, so only one of them is selected at a time, and
 * the first starts selected. OK marks the dialog confirmed and closes it, while Cancel only closes
 * it. Callers read isConfirmed, then isFirstChosen.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import taldalix.MainFrame;

/**
 * Asks which of two objects under the mouse is meant: the first or the second found.
 */
public class ChoiceDialog extends BaseDialog {

    public JRadioButton first = new JRadioButton(translate("choixPremier"), true);
    public JRadioButton second = new JRadioButton(translate("choixSecond"));

    public ChoiceDialog(MainFrame frame) {
        super(translate("choixObjet"), true, frame);
        ButtonGroup group = new ButtonGroup();
        group.add(first);
        group.add(second);
        JPanel choices = new JPanel(new GridLayout(2, 1));
        choices.add(first);
        choices.add(second);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(choices, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /**
     * Reports the radio state even after Cancel, so isConfirmed has to be checked first.
     */
    public boolean isFirstChosen() {
        return first.isSelected();
    }
}
