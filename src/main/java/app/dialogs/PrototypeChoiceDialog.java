package app.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import objets.CPrototype;
import taldalix.MainFrame;

/**
 * How to iterate a construction of the figure (one with a final point): how many times it is
 * applied, how many of its first sources stay fixed (the others slide on to the points it
 * builds), the polygon or polyline to draw through the points, and whether the objects built
 * take the current style. For the recursive tool, how many levels deep it is applied instead.
 */
public class PrototypeChoiceDialog extends BaseDialog {

    public int sides = 4, direction = 1, rotations = 1, splitIndex, shapeKind;
    public boolean chainAfter, closed;

    /** The construction chosen, alone. */
    public Vector<CPrototype> prototypes = new Vector<>();

    public JComboBox<String> choice = new JComboBox<>();
    public JSpinner count = new JSpinner(new SpinnerNumberModel(4, 1, 200, 1));
    public JSpinner fixed = new JSpinner(new SpinnerNumberModel(0, 0, 20, 1));
    public JComboBox<String> shape = new JComboBox<>(new String[] {translate("aucun"),
            translate("designationPolygone"), translate("designationLigneBrisee")});
    public JCheckBox style = new JCheckBox(translate("styleCourant"));

    public PrototypeChoiceDialog(MainFrame frame) {
        super(translate("menuImplementerConstructionIterative"), true, frame);
        Vector<CPrototype> usable = new Vector<>();
        for (CPrototype p : frame.getSelectedFrame().document.prototypeList)
            if (p.type != CPrototype.OBJECTS_ONLY) {
                usable.add(p);
                choice.addItem(p.name);
            }
        JPanel form = new JPanel(new GridLayout(5, 2, 5, 5));
        form.add(new JLabel(translate("choixPrototypeDansRepertoireDlg2")));
        form.add(choice);
        boolean recursive = frame.currentTool == frame.recursiveTool;
        if (recursive)
            setTitle(translate("recursive"));
        form.add(new JLabel(translate(recursive ? "profondeur" : "nombreApplications")));
        form.add(count);
        form.add(new JLabel(translate("sourcesFixes")));
        form.add(fixed);
        form.add(new JLabel(translate("traceIteration")));
        form.add(shape);
        form.add(style);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            if (choice.getSelectedIndex() < 0)
                return;
            CPrototype p = usable.get(choice.getSelectedIndex());
            splitIndex = Math.min((Integer) fixed.getValue(), p.elementCount);
            prototypes.add(p);
            sides = (Integer) count.getValue();
            if (recursive) {
                direction = 0;
                rotations = sides;
                sides = 1;
            }
            shapeKind = shape.getSelectedIndex();
            closed = shapeKind == 1;
            chainAfter = style.isSelected();
            setConfirmed(true);
            dispose();
        });
        JPanel buttons = okCancelButtons(ok);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
    }
}
