package app.dialogs;

import javax.swing.JDialog;

import taldalix.MainFrame;

/**
 * Base of the dialogs of the program: they belong to the main window and tell whether the user
 * confirmed them.
 */
public class BaseDialog extends JDialog {

    public MainFrame frame;

    private boolean confirmed;

    public BaseDialog(String title, boolean modal, MainFrame frame1) {
        super(frame1, title, modal);
        frame = frame1;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean c) {
        confirmed = c;
    }

    /**
     * Sets the place, the size in cells, the weights, the fill and the anchor of the next component
     * of a grid-bag layout.
     */
    public void setConstraints(java.awt.GridBagConstraints c, int x, int y, int width, int height, int weightX,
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

    public static String translate(String key) {
        return MainFrame.translate(key);
    }
}
