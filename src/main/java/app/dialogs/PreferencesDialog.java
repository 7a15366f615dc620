package app.dialogs;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import taldalix.MainFrame;

/**
 * The preferences of the program that no other dialog sets: the ratio of the TikZ exports, the
 * points added to the fonts of the dialogs and the language of the help and samples. They are
 * kept in the user's home for the next runs.
 */
public class PreferencesDialog extends BaseDialog {

    public ExportImageDialog.FloatField ratioField;
    public ExportImageDialog.FloatField fontDeltaField;
    public JComboBox<String> languageBox = new JComboBox<>(new String[] {"eng", "fra", "esp"});
    public DialogButton okButton;

    public PreferencesDialog(MainFrame owner) {
        super(translate("menuPreferences"), true, owner);
        ratioField = new ExportImageDialog.FloatField(owner.exportRatio);
        fontDeltaField = new ExportImageDialog.FloatField(owner.systemFontSizeDelta);
        languageBox.setSelectedItem(owner.language);
        okButton = new DialogButton(owner, translate("btnOK"));
        okButton.addActionListener(e -> apply());
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel p = new JPanel(new GridLayout(0, 2, 5, 5));
        p.add(new InfoLabel(owner, translate("rapportExport")));
        p.add(ratioField);
        p.add(new InfoLabel(owner, translate("tailleFontes")));
        p.add(fontDeltaField);
        p.add(new InfoLabel(owner, translate("langue")));
        p.add(languageBox);
        p.add(okButton);
        p.add(cancel);
        setContentPane(p);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Takes the values and keeps them; a ratio that is not positive, or a font change that is not
     * a whole number, is refused.
     */
    private void apply() {
        float ratio = ratioField.getValue(), delta = fontDeltaField.getValue();
        if (!(ratio > 0) || delta != Math.rint(delta)) {
            showWarning(translate("ch71"));
            return;
        }
        frame.exportRatio = ratio;
        frame.systemFontSizeDelta = (int) delta;
        frame.language = (String) languageBox.getSelectedItem();
        frame.writePreferences();
        setConfirmed(true);
        dispose();
    }
}
