package app.tool;

import java.util.function.Function;

import javax.swing.JDialog;

import taldalix.MainFrame;

/**
 * The tool of a command that only opens a dialog: the dialog shows over the main window, then the
 * tools are put back.
 */
public class DialogTool extends AbstractTool {

    private final Function<MainFrame, JDialog> dialog;

    public DialogTool(MainFrame parent, Function<MainFrame, JDialog> dialog1) {
        super(parent, false);
        dialog = dialog1;
    }

    @Override
    public void activate() {
        super.activate();
        JDialog d = dialog.apply(frame);
        d.setLocationRelativeTo(frame);
        d.setVisible(true);
        frame.restoreToolPalette();
    }
}
