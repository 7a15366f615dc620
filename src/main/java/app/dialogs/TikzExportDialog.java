/*
 * Takes a positive scale and a relative-size choice, asks for a .tex file and writes the selected
 * figure's TikZ code there in UTF-8. The dialog closes confirmed only after the file is written; a
 * refused scale, a cancelled chooser, a failing lock check or a write error leave it open for
 * another try.
 */
package app.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.FileLockChecker;

/**
 * Writes the TikZ code of the selected figure to a .tex file: the scale of its lengths, and
 * whether the width of the view is taken as 10 cm, are chosen here.
 */
public class TikzExportDialog extends BaseDialog {

    /**
     * The scale starts at 1.
     */
    public ExportImageDialog.FloatField scaleField = new ExportImageDialog.FloatField(1);
    public CheckBoxField relativeBox;
    public JFileChooser fileChooser;

    public TikzExportDialog(MainFrame owner) {
        super(translate("menuExportTikz"), true, owner);
        DocumentView view = owner.getSelectedFrame();
        relativeBox = new CheckBoxField(owner, translate("tikzRelatif"));
        // The chooser is built once, so it keeps the folder chosen between attempts while the
        // dialog is open; the proposed name is the figure's default name plus .tex.
        fileChooser = new JFileChooser(owner.currentDirectory);
        fileChooser.setFileFilter(new FileNameExtensionFilter("*.tex", "tex"));
        fileChooser.setSelectedFile(new File(owner.currentDirectory, view.getDefaultName() + ".tex"));
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        setConstraints(c, 0, 0, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        p.add(new InfoLabel(owner, translate("tikzEchelle")), c);
        setConstraints(c, 1, 0, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        p.add(scaleField, c);
        setConstraints(c, 0, 1, 2, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        p.add(relativeBox, c);
        DialogButton ok = new DialogButton(owner, translate("btnExporter"));
        ok.addActionListener(e -> export(view));
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        setConstraints(c, 0, 2, 2, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER);
        p.add(buttons, c);
        setContentPane(p);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /**
     * Asks for the file and writes the code there; .tex is added to a name without it. A scale
     * that is not a positive number is refused.
     */
    private void export(DocumentView view) {
        float scale = scaleField.getValue();
        // Written as !(scale > 0) so NaN is refused too, since NaN > 0 is false.
        if (!(scale > 0)) {
            showWarning(translate("ch71"));
            return;
        }
        if (fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        String path = fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.toLowerCase().endsWith(".tex"))
            path += ".tex";
        // The export goes on only when this check returns true.
        if (!FileLockChecker.isFileLocked(frame, path))
            return;
        // prepareExport runs on the document before exportTikz builds the code from the view.
        view.document.prepareExport();
        try {
            // The whole code is built as one string and written in one call, which creates the
            // file or replaces what it held.
            Files.write(new File(path).toPath(), view.exportTikz(scale, relativeBox.isSelected())
                    .getBytes(StandardCharsets.UTF_8));
            setConfirmed(true);
            dispose();
        } catch (IOException ex) {
            // On failure the dialog stays open, so the user can pick another file.
            showWarning(translate("ch45"));
        }
    }
}
