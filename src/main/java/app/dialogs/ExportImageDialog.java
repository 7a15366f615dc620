package app.dialogs;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * Asks the size of the PNG image of the selected figure and the file it goes to: a free width
 * and height in pixels, or, with the unit flag, the centimetres that the unit length of the
 * figure stands for, the image being then at true scale at the resolution chosen.
 */
public class ExportImageDialog extends BaseDialog {

    /** A field of a decimal number. */
    public static class FloatField extends JTextField {
        public FloatField(double value) {
            super(value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value), 6);
        }

        /** The number typed, or NaN when it is not one. */
        public float getValue() {
            try {
                return Float.parseFloat(getText().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return Float.NaN;
            }
        }
    }

    /** The file the image goes to, chosen when the dialog is confirmed. */
    public JFileChooser fileChooser;

    /** The size of the image, in pixels, known once the dialog is confirmed. */
    public int imageWidth;
    public int imageHeight;

    /** The resolution written in the image, in dots per inch. */
    public FloatField resolutionField = new FloatField(96);

    /** The width and height of the image (free size), or the centimetres per unit length. */
    public FloatField widthField;
    public FloatField heightField;
    public FloatField unitField;

    private final boolean unit;
    private final DocumentView view;

    public ExportImageDialog(MainFrame owner, boolean unit) {
        super(translate(unit ? "menuFichierExporterPNGAvecUnite" : "menuFichierExporterPNG"), true, owner);
        this.unit = unit;
        view = owner.getSelectedFrame();
        fileChooser = new JFileChooser(owner.currentDirectory);
        fileChooser.setFileFilter(new FileNameExtensionFilter("*.png", "png"));
        fileChooser.setSelectedFile(new File(owner.currentDirectory, view.getDefaultName() + ".png"));
        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        int row = 0;
        if (unit) {
            unitField = new FloatField(1);
            row = addRow(p, c, row, "cmParUnite", unitField);
        } else {
            widthField = new FloatField(view.dimensions.width);
            heightField = new FloatField(view.dimensions.height);
            // the height follows the width, in the proportions of the view
            widthField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
                public void insertUpdate(javax.swing.event.DocumentEvent e) {
                    followWidth();
                }

                public void removeUpdate(javax.swing.event.DocumentEvent e) {
                    insertUpdate(e);
                }

                public void changedUpdate(javax.swing.event.DocumentEvent e) {
                }
            });
            row = addRow(p, c, row, "largeur", widthField);
            row = addRow(p, c, row, "hauteur", heightField);
        }
        row = addRow(p, c, row, "resolutionDpi", resolutionField);
        DialogButton ok = new DialogButton(owner, translate("btnExporter"));
        ok.addActionListener(e -> onOk());
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        setConstraints(c, 0, row, 2, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.CENTER);
        p.add(buttons, c);
        setContentPane(p);
        getRootPane().setDefaultButton(ok);
        pack();
    }

    private void followWidth() {
        if (widthField.getValue() > 0)
            heightField.setText(Long.toString(Math.round(widthField.getValue() * view.dimensions.height
                    / view.dimensions.width)));
    }

    private int addRow(JPanel p, GridBagConstraints c, int row, String key, JTextField field) {
        setConstraints(c, 0, row, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.WEST);
        p.add(new InfoLabel(frame, translate(key)), c);
        setConstraints(c, 1, row, 1, 1, 100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
        p.add(field, c);
        return row + 1;
    }

    /**
     * Works out the size of the image, then asks for the file; the dialog is confirmed when one
     * is chosen. A value that is not a positive number is refused.
     */
    private void onOk() {
        float dpi = resolutionField.getValue();
        if (!(dpi > 0)) {
            showWarning(translate("ch71"));
            return;
        }
        if (unit) {
            float cm = unitField.getValue();
            if (!(cm > 0)) {
                showWarning(translate("ch71"));
                return;
            }
            // pixels of the image per pixel of the view: the unit length becomes cm centimetres
            double ratio = cm * dpi / 2.54 / view.objects.pendingLength.getLength();
            imageWidth = (int) Math.round(view.dimensions.width * ratio);
            imageHeight = (int) Math.round(view.dimensions.height * ratio);
        } else {
            if (!(widthField.getValue() > 0) || !(heightField.getValue() > 0)) {
                showWarning(translate("ch71"));
                return;
            }
            imageWidth = Math.round(widthField.getValue());
            imageHeight = Math.round(heightField.getValue());
        }
        fileChooser.setPreferredSize(MainFrame.isHighRes ? new Dimension(1200, 800) : new Dimension(800, 600));
        if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            setConfirmed(true);
            setVisible(false);
        }
    }
}
