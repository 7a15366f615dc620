/*
 * Modal dialog for the selected figure's angle unit, fixed window size, start-up macro flag and
 * background colour. The controls start from the figure's current state. The colour is held in a
 * field until OK, so cancel leaves the view untouched. OK writes every option back, records the
 * change in the history, refreshes the figure and confirms.
 */
package app.dialogs;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import taldalix.DocumentView;
import taldalix.MainFrame;

/**
 * The options of the selected figure that the program reads: the unit of its angles, whether its
 * window keeps its size, whether its macro starts when it opens, and the colour under it.
 */
public class FigureOptionsDialog extends BaseDialog {

    public JRadioButton degreesButton = new JRadioButton(translate("angleDegres"));
    public JRadioButton radiansButton = new JRadioButton(translate("angleRadians"));
    public CheckBoxField fixedSizeBox;
    public CheckBoxField startMacroBox;
    public DialogButton colorButton;
    public DialogButton okButton;

    /** The colour chosen for under the figure. */
    public Color background;

    public FigureOptionsDialog(MainFrame owner) {
        super(translate("menuOptionsFigureEnCours"), true, owner);
        DocumentView view = owner.getSelectedFrame();
        // This is a pending copy; the view gets it only in apply.
        background = view.backgroundColor;
        ButtonGroup unit = new ButtonGroup();
        unit.add(degreesButton);
        unit.add(radiansButton);
        (view.objects.angleUnit == 0 ? radiansButton : degreesButton).setSelected(true);
        fixedSizeBox = new CheckBoxField(owner, translate("tailleFixe"), view.document.fixedSize);
        // Bit 0x0100 of the figure options holds the start-up macro flag.
        startMacroBox = new CheckBoxField(owner, translate("macroDemarrage"), view.objects.getOptions(0x0100) != 0);
        colorButton = new DialogButton(owner, translate("couleurFond"));
        colorButton.addActionListener(e -> {
            // The chooser returns null when cancelled, which keeps the previous colour.
            Color c = JColorChooser.showDialog(this, translate("couleurFond"), background);
            if (c != null)
                background = c;
        });
        okButton = new DialogButton(owner, translate("btnOK"));
        okButton.addActionListener(e -> apply(view));
        DialogButton cancel = new DialogButton(owner, translate("btnCancel"));
        cancel.addActionListener(e -> dispose());
        JPanel p = new JPanel(new GridLayout(0, 1, 5, 5));
        p.add(degreesButton);
        p.add(radiansButton);
        p.add(fixedSizeBox);
        p.add(startMacroBox);
        p.add(colorButton);
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancel);
        p.add(buttons);
        setContentPane(p);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Gives the figure the options chosen, computes it again and keeps the change in its history.
     */
    private void apply(DocumentView view) {
        // Writes 0 for radians and 1 for degrees, matching the reading above.
        view.objects.angleUnit = radiansButton.isSelected() ? 0 : 1;
        view.document.fixedSize = fixedSizeBox.isSelected();
        // Only bit 0x0100 is set or cleared; the other option bits are kept.
        view.objects.options = startMacroBox.isSelected() ? view.objects.options | 0x0100 : view.objects.options & ~0x0100;
        view.backgroundColor = background;
        // The panel gets the colour at once instead of waiting for the refresh.
        view.panel.setBackground(background);
        view.history.record(null);
        view.refreshFigure();
        setConfirmed(true);
        dispose();
    }
}
