package app.dialogs;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import taldalix.MainFrame;

/**
 * Base of the dialogs of the program: they belong to the main window and tell whether the user
 * confirmed them.
 */
public class BaseDialog extends JDialog {

    public MainFrame frame;

    private boolean confirmed;

    public BaseDialog(String title, boolean modal, MainFrame frame) {
        super(frame, title, modal);
        this.frame = frame;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean c) {
        confirmed = c;
    }

    /**
     * Sets the constraints of a grid cell: its place and span, its weights, how it fills and where
     * it stands.
     */
    public static void setConstraints(GridBagConstraints c, int x, int y, int width, int height, int weightX,
                                      int weightY, int fill, int anchor) {
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.gridheight = height;
        c.weightx = weightX;
        c.weighty = weightY;
        c.fill = fill;
        c.anchor = anchor;
    }

    /**
     * The row of buttons at the right: the given one, then Cancel, which closes the dialog.
     */
    protected JPanel okCancelButtons(JButton ok) {
        JButton cancel = new JButton(translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        return buttons;
    }

    /**
     * Tells the user what is wrong, over the dialog.
     */
    public void showWarning(String message) {
        JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Tells the user something, over the window in front.
     */
    public static void showMessage(String message) {
        JOptionPane.showMessageDialog(null, message, translate("titreFenetre"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * True when the dialog takes what the user types.
     */
    public boolean acceptsInput() {
        return false;
    }

    public static String translate(String key) {
        return MainFrame.translate(key);
    }
}
