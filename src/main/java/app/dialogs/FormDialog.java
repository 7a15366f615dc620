package app.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import core.EvaluationException;
import objets.CElementBase;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * Asks for a few texts, each under its label. OK checks them: a refusal is told in the dialog,
 * which stays open.
 */
public class FormDialog extends BaseDialog {

    public JTextField[] fields;

    /** The reason of the last refusal. */
    public JLabel errorLabel = new JLabel(" ");

    /**
     * @param labels the keys of the labels of the fields
     * @param values the texts the fields start with
     * @param check  gives the reason to refuse the texts, or null to accept them
     */
    public FormDialog(MainFrame frame, String title, String[] labels, String[] values,
                      Function<String[], String> check) {
        super(title, true, frame);
        JPanel form = new JPanel(new GridLayout(labels.length, 2, 5, 5));
        fields = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            fields[i] = new JTextField(values[i], 25);
            form.add(new JLabel(MainFrame.translate(labels[i])));
            form.add(fields[i]);
        }
        errorLabel.setForeground(Color.red);
        JButton ok = new JButton(MainFrame.translate("btnOK"));
        ok.addActionListener(e -> {
            String[] texts = new String[fields.length];
            for (int i = 0; i < texts.length; i++)
                texts[i] = fields[i].getText().trim();
            String refusal = check.apply(texts);
            if (refusal == null) {
                setConfirmed(true);
                dispose();
            } else {
                errorLabel.setText(refusal);
                pack();
            }
        });
        JPanel buttons = okCancelButtons(ok);
        JPanel south = new JPanel(new BorderLayout());
        south.add(errorLabel, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(frame);
    }

    /**
     * The check that gives each value its formula, over the values of the figure that stand before
     * stop (all when null), when all the formulas are right.
     */
    public static Function<String[], String> formulas(CValeurAssocieeAVariable[] values, CElementBase stop) {
        return texts -> {
            try {
                for (int i = 0; i < values.length; i++)
                    new CValeurAssocieeAVariable(values[i]).setFormula(texts[i], stop);
                for (int i = 0; i < values.length; i++)
                    values[i].setFormula(texts[i], stop);
                return null;
            } catch (EvaluationException e) {
                return e.getMessage();
            }
        };
    }

    /**
     * The dialog that modifies the formulas of the values of an object, which may only use the
     * values that stand before it.
     */
    public static FormDialog modifying(MainFrame frame, String titleKey, String[] labels, CElementBase owner,
                                       CValeurAssocieeAVariable... values) {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
            texts[i] = values[i].getExpression();
        return new FormDialog(frame, MainFrame.translate(titleKey), labels, texts, formulas(values, owner));
    }
}
