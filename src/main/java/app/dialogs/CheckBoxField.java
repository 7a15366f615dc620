/*
 * Check box for dialogs, built from its label and, optionally, its initial checked state.
 */
package app.dialogs;

import javax.swing.JCheckBox;

import taldalix.MainFrame;

/**
 * A check box of a dialog.
 */
public class CheckBoxField extends JCheckBox {

    public CheckBoxField(MainFrame frame, String text) {
        super(text);
    }

    public CheckBoxField(MainFrame frame, String text, boolean selected) {
        super(text, selected);
    }
}
