/*
 * Lets the user choose whether new figures start empty or from a .mgj file, and saves that choice
 * in the owner's preferences. An empty baseFigurePath stands for the empty figure and any other
 * value for a file path. Browse fills the field and selects the file option, and OK validates and
 * stores the path.
 */
package app.dialogs;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.filechooser.FileNameExtensionFilter;

import taldalix.MainFrame;

/**
 * Chooses the figure that new figures start from: an empty one, or the figure of a file. The
 * choice is kept for the next runs.
 */
public class BaseFigureDialog extends BaseDialog {

    public JRadioButton emptyButton = new JRadioButton(translate("figureVide"));
    public JRadioButton fileButton = new JRadioButton(translate("figureDeFichier"));
    public NameTextField pathField;
    public DialogButton okButton;

    public BaseFigureDialog(MainFrame owner) {
        super(translate("menuFigureBase"), true, owner);
        ButtonGroup g = new ButtonGroup();
        g.add(emptyButton);
        g.add(fileButton);
        pathField = new NameTextField(owner, 30);
        // baseFigurePath must not be null here because isEmpty is called on it; an empty path
        // preselects the empty option, any other the file option.
        pathField.setText(owner.baseFigurePath);
        (owner.baseFigurePath.isEmpty() ? emptyButton : fileButton).setSelected(true);
        DialogButton browse = new DialogButton(owner, translate("parcourir"));
        browse.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(owner.currentDirectory);
            chooser.setFileFilter(new FileNameExtensionFilter("*.mgj", "mgj"));
            // Picking a file also switches the radio choice to the file option, so OK uses the new
            // path.
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                pathField.setText(chooser.getSelectedFile().getAbsolutePath());
                fileButton.setSelected(true);
            }
        });
        okButton = new DialogButton(owner, translate("btnOK"));
        okButton.addActionListener(e -> apply());
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel p = new JPanel(new GridLayout(0, 1, 5, 5));
        p.add(emptyButton);
        p.add(fileButton);
        JPanel file = new JPanel();
        file.add(pathField);
        file.add(browse);
        p.add(file);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancel);
        p.add(buttons);
        setContentPane(p);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Keeps the choice; a file that does not exist is refused.
     */
    private void apply() {
        // With the empty option selected, the path becomes "" whatever the field still holds.
        String path = fileButton.isSelected() ? pathField.getText().trim() : "";
        // Only a non-empty path is checked, and it must name an existing regular file, so a
        // directory or missing file gives the warning and keeps the dialog open. The file option
        // with a blank field gives "", which passes and stores the empty figure.
        if (!path.isEmpty() && !new java.io.File(path).isFile()) {
            showWarning(translate("ch35"));
            return;
        }
        frame.baseFigurePath = path;
        // Preferences are written at once so the choice holds for the next runs.
        frame.writePreferences();
        setConfirmed(true);
        dispose();
    }
}
