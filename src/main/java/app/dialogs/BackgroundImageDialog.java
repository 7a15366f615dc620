/*
 * Lets the user pick an image file and an opacity, then sets them as the background of the figure
 * selected when the dialog opened. Browse fills the path field from a file chooser limited to PNG,
 * JPEG and GIF files. OK calls apply, which reads the file and stores the image, alpha and
 * visibility on the document. It then ticks the menu item and redraws. A failed read keeps the
 * dialog open with a warning.
 */
package app.dialogs;

import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.filechooser.FileNameExtensionFilter;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Chooses the image drawn behind the selected figure, from a file, and its opacity.
 */
public class BackgroundImageDialog extends BaseDialog {

    public NameTextField pathField;
    /**
     * Opacity runs from 0 to 255 and starts fully opaque at 255.
     */
    public JSlider opacitySlider = new JSlider(0, 255, 255);
    public DialogButton okButton;

    public BackgroundImageDialog(MainFrame owner) {
        super(translate("menuChoixImageFond"), true, owner);
        DocumentView view = owner.getSelectedFrame();
        pathField = new NameTextField(owner, 30);
        // Only a stored alpha that is not negative replaces the default: a document alpha of -1
        // leaves 255, one of 128 moves the slider to 128.
        if (view != null && view.document.backgroundAlpha >= 0)
            opacitySlider.setValue(view.document.backgroundAlpha);
        DialogButton browse = new DialogButton(owner, translate("parcourir"));
        browse.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(owner.currentDirectory);
            chooser.setFileFilter(new FileNameExtensionFilter("*.png, *.jpg, *.gif", "png", "jpg", "jpeg", "gif"));
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
                pathField.setText(chooser.getSelectedFile().getAbsolutePath());
        });
        okButton = new DialogButton(owner, translate("btnOK"));
        okButton.addActionListener(e -> apply(view));
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel p = new JPanel(new GridLayout(0, 1, 5, 5));
        JPanel file = new JPanel();
        file.add(pathField);
        file.add(browse);
        p.add(file);
        p.add(new InfoLabel(owner, translate("opacite")));
        p.add(opacitySlider);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancel);
        p.add(buttons);
        setContentPane(p);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Reads the image and puts it behind the figure, shown; a file that is not an image is
     * refused.
     */
    private void apply(DocumentView view) {
        // With no figure open, the dialog just closes and stays unconfirmed.
        if (view == null) {
            dispose();
            return;
        }
        BufferedImage image;
        // ImageIO.read throws when the file cannot be read, for example an empty or missing path,
        // and returns null when no reader knows the format. Both cases end in the same warning.
        try {
            image = ImageIO.read(new File(pathField.getText().trim()));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            showWarning(translate("ch35"));
            return;
        }
        view.document.backgroundImage = image;
        view.document.backgroundAlpha = opacitySlider.getValue();
        view.document.showBackgroundImage = true;
        // Keeps the menu check mark in step with the visibility flag that was just set.
        frame.backgroundImageMenuItem.setSelected(true);
        view.markModified();
        view.refreshFigure();
        setConfirmed(true);
        dispose();
    }
}
