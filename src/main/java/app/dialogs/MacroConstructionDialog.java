/*
 * Edits an iterative-construction macro through a three-row form: message, construction and
 * fixed-source count. The combo box lists only constructions whose type is not OBJECTS_ONLY, and
 * usable holds them in the same order, so the combo index picks the construction. On OK the
 * message is always written. The construction and the fixed count are written only when the macro
 * is being created.
 */
package app.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import objets.CMacroConstructionIterative;
import objets.CPrototype;
import taldalix.MainFrame;

/**
 * The parameters of an iterative-construction macro: its message, the construction of the figure
 * it applies (one with a final point) and how many of its first sources stay fixed. An empty
 * message is refused; a macro in the figure already keeps its construction.
 */
public class MacroConstructionDialog extends BaseDialog {

    public JTextField message = new JTextField(25);
    public JComboBox<String> choice = new JComboBox<>();
    /**
     * The count runs from 0 to 20 in steps of one; on OK the value is cut again to the
     * construction's size.
     */
    public JSpinner fixed = new JSpinner(new SpinnerNumberModel(0, 0, 20, 1));

    /** The reason of the last refusal. */
    public JLabel errorLabel = new JLabel(" ");

    public MacroConstructionDialog(MainFrame frame, CMacroConstructionIterative macro, boolean modify) {
        super(translate("menuMacroConstructionIterative"), true, frame);
        List<CPrototype> usable = new ArrayList<>();
        for (CPrototype p : frame.getSelectedFrame().document.prototypeList)
            if (p.type != CPrototype.OBJECTS_ONLY) {
                usable.add(p);
                choice.addItem(p.name);
            }
        message.setText(macro.macroName);
        // When modifying, the combo shows the macro's construction by name. The combo and the
        // spinner are both disabled, so those two settings cannot change.
        if (modify)
            choice.setSelectedItem(macro.prototypeName);
        fixed.setValue(macro.fixedCount);
        choice.setEnabled(!modify);
        fixed.setEnabled(!modify);
        JPanel form = new JPanel(new GridLayout(3, 2, 5, 5));
        form.add(new JLabel(translate("macroApparitionDlg2")));
        form.add(message);
        form.add(new JLabel(translate("choixPrototypeDansRepertoireDlg2")));
        form.add(choice);
        form.add(new JLabel(translate("sourcesFixes")));
        form.add(fixed);
        errorLabel.setForeground(Color.red);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            // A blank message shows the reason in red and repacks so the label fits. The dialog
            // stays open with nothing written.
            if (message.getText().trim().isEmpty()) {
                errorLabel.setText(translate("erreurMessageVide"));
                pack();
                return;
            }
            if (choice.getSelectedIndex() < 0)
                return;
            macro.macroName = message.getText().trim();
            if (!modify) {
                macro.prototype = usable.get(choice.getSelectedIndex());
                macro.prototypeName = macro.prototype.name;
                // The fixed count cannot exceed the construction's number of elements: with 5 on
                // the spinner and a construction of 3 elements, fixedCount becomes 3.
                macro.fixedCount = Math.min((Integer) fixed.getValue(), macro.prototype.elementCount);
            }
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        JPanel south = new JPanel(new BorderLayout());
        south.add(errorLabel, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
