/*
 * Edits the name and help text of a construction, and from a second button also writes it to a
 * .mgc file. Both OK and save first run apply, which checks the name and copies the typed fields
 * into the construction; save then asks for a file and writes it. The dialog is confirmed and
 * closed only when every step it ran succeeds, and cancel closes it with nothing applied.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

import objets.CImplementationProto;
import objets.CPrototype;
import taldalix.DocumentView;
import taldalix.MainFrame;
import tasks.DataWriter;

/**
 * The name and the help text of a construction, new or to modify. OK refuses an empty name and
 * the name of another construction of the figure.
 */
public class PrototypeEditDialog extends BaseDialog {

    public NameTextField nameField;
    public CommentArea infoText;
    public JButton saveButton;

    /**
     * @param modify true to modify a construction of the figure, false for a new one
     */
    public PrototypeEditDialog(MainFrame frame, CPrototype prototype, boolean modify) {
        // modify only picks the title; everything else works the same for a new or an existing
        // construction.
        super(translate(modify ? "menuModifierConstruction" : "menuConstructionCreer"), true, frame);
        nameField = new NameTextField(frame, 30);
        nameField.setText(prototype.name);
        infoText = new CommentArea(frame);
        infoText.setRows(6);
        infoText.setColumns(30);
        infoText.setText(prototype.info);
        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets.set(5, 5, 5, 5);
        // The label sits in column 0 and the name field in column 1 takes all spare width; the
        // help text below spans both columns and takes the spare height as well.
        setConstraints(c, 0, 0, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        form.add(new JLabel(translate("choixPrototypeDansRepertoireDlg2")), c);
        setConstraints(c, 1, 0, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        form.add(nameField, c);
        setConstraints(c, 0, 1, 2, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        form.add(new JLabel(translate("Infos")), c);
        setConstraints(c, 0, 2, 2, 1, 100, 100, GridBagConstraints.BOTH, GridBagConstraints.WEST);
        form.add(new JScrollPane(infoText), c);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            if (apply(prototype)) {
                setConfirmed(true);
                dispose();
            }
        });
        JButton save = saveButton = new JButton(translate("enregistrerConstruction"));
        save.addActionListener(e -> {
            // The && keeps save from running when apply refuses the name; a save that is cancelled
            // or fails still leaves the construction already renamed by apply, with the dialog
            // open and unconfirmed.
            if (apply(prototype) && save(prototype)) {
                setConfirmed(true);
                dispose();
            }
        });
        JButton cancel = new JButton(translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(save);
        buttons.add(cancel);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    /**
     * Gives the construction the name and the text typed, unless the name is empty or that of
     * another construction; the marks of its implementations take the new name.
     */
    private boolean apply(CPrototype prototype) {
        String name = nameField.getText().trim();
        DocumentView view = frame.getSelectedFrame();
        // An empty name is reported as invalid; otherwise a name that isNameTaken reports for this
        // construction gets the other message.
        if (name.isEmpty() || view.document.isNameTaken(name, prototype)) {
            showWarning(translate(name.isEmpty() ? "erreurNomInvalide" : "ch147"));
            return false;
        }
        // Implementations are matched on the old name, so this loop has to run before
        // prototype.name is replaced below; run after, it would find none to rename.
        for (int i = 0; i < view.objects.size(); i++)
            if (view.objects.get(i) instanceof CImplementationProto
                    && ((CImplementationProto) view.objects.get(i)).prototypeName.equals(prototype.name))
                ((CImplementationProto) view.objects.get(i)).prototypeName = name;
        prototype.name = name;
        prototype.info = infoText.getText();
        return true;
    }

    /**
     * Writes the construction to a .mgc file the user chooses; false when cancelled or failed.
     */
    private boolean save(CPrototype prototype) {
        JFileChooser chooser = new JFileChooser(frame.constDirectory);
        // The chooser opens in the last folder a construction was saved to, with the
        // construction's name and .mgc proposed.
        chooser.setSelectedFile(new File(prototype.name + ".mgc"));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return false;
        File f = chooser.getSelectedFile();
        // The suffix test ignores case: "shape" becomes "shape.mgc", while "Shape.MGC" is kept as
        // it is.
        if (!f.getName().toLowerCase().endsWith(".mgc"))
            f = new File(f.getPath() + ".mgc");
        try (FileOutputStream out = new FileOutputStream(f)) {
            DataWriter writer = new DataWriter(out);
            prototype.saveTo(writer);
            // Closing the writer inside the try sends errors from writing and from closing to the
            // same warning; try-with-resources still closes the stream.
            writer.close();
        } catch (IOException ex) {
            showWarning(ex.getMessage());
            return false;
        }
        // The folder is kept so the next save opens there.
        frame.constDirectory = f.getParent();
        return true;
    }
}
