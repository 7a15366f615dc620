package app.dialogs;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import taldalix.MainFrame;

/**
 * The choice of what a loop leaves its variable at when it ends: 0, the value it had before;
 * 1, the value the loop reached.
 */
public class OptionPanel extends JPanel {

    private final JRadioButton restore;
    private final JRadioButton keep;

    /**
     * @param vertical true for the buttons one under the other
     */
    public OptionPanel(MainFrame frame, int option, boolean vertical) {
        setLayout(new BoxLayout(this, vertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        restore = new JRadioButton(MainFrame.translate("optionBoucleRetour"), option == 0);
        keep = new JRadioButton(MainFrame.translate("optionBoucleGarde"), option != 0);
        ButtonGroup group = new ButtonGroup();
        group.add(restore);
        group.add(keep);
        add(restore);
        add(keep);
    }

    public int getOption() {
        return keep.isSelected() ? 1 : 0;
    }
}
