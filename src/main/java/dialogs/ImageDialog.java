/*
 * Lets the user type or browse for an image file. On OK it reads the bytes and hands them to the
 * image with a format flag. A file that cannot be read, or data the image refuses, shows a warning
 * and keeps the dialog open. Browsing also stores the chosen folder in the frame, so the next
 * chooser opens there.
 */
package dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import app.dialogs.BaseDialog;
import objets.CImage;
import taldalix.MainFrame;

/**
 * Asks the PNG or JPEG file of an image; OK reads it into the image, and refuses a file that is
 * no picture.
 */
public class ImageDialog extends BaseDialog {

    public JTextField fileField = new JTextField(30);

    public ImageDialog(MainFrame frame, CImage image, boolean modify) {
        super(translate("titreImage"), true, frame);
        JButton browse = new JButton(translate("parcourir"));
        browse.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(frame.currentDirectory);
            chooser.setFileFilter(new FileNameExtensionFilter("PNG, JPEG", "png", "jpg", "jpeg"));
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                fileField.setText(chooser.getSelectedFile().getPath());
                frame.currentDirectory = chooser.getSelectedFile().getParentFile();
            }
        });
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            String path = fileField.getText().trim();
            // 1 for a name ending in .jpg or .jpeg in any case, else 0: photo.JPEG gives 1 and
            // photo.png gives 0.
            byte format = (byte) (path.toLowerCase().matches(".*\\.jpe?g") ? 1 : 0);
            byte[] bytes;
            try {
                bytes = Files.readAllBytes(new File(path).toPath());
            } catch (IOException | RuntimeException ex) {
                bytes = null;
            }
            // setData returning false counts the same as a failed read. Returning without dispose
            // keeps the dialog open so another file can be tried.
            if (bytes == null || !image.setData(bytes, format)) {
                showWarning(translate("imageIllisible"));
                return;
            }
            setConfirmed(true);
            dispose();
        });
        JPanel file = new JPanel(new FlowLayout(FlowLayout.LEFT));
        file.add(new JLabel(translate("fichierImage")));
        file.add(fileField);
        file.add(browse);
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(file, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
