package app.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import core.EvaluationException;
import objets.CArcDeCercle;
import taldalix.MainFrame;

/**
 * Asks the angle of an arc by angle, as a formula in the angle unit of the figure. OK refuses a
 * formula that cannot be read, with its reason.
 */
public class ArcDialog extends BaseDialog {

    public JTextField angleField;

    public JLabel errorLabel = new JLabel(" ");

    /**
     * @param editing true when the arc is in the figure already: its formula may then use only
     *                the values before it
     */
    public ArcDialog(MainFrame frame, CArcDeCercle arc, boolean editing) {
        super(translate("titreArcDlg"), true, frame);
        angleField = new JTextField(arc.angle.getExpression(), 20);
        JPanel form = new JPanel(new GridLayout(1, 2, 5, 5));
        form.add(new JLabel(translate(frame.getSelectedFrame().objects.angleUnit == 0 ? "angleRadians" : "angleDegres")));
        form.add(angleField);
        errorLabel.setForeground(Color.red);
        JButton ok = new JButton(translate("btnOK"));
        ok.addActionListener(e -> {
            try {
                arc.angle.setFormula(angleField.getText().trim(), editing ? arc : null);
                setConfirmed(true);
                dispose();
            } catch (EvaluationException ex) {
                errorLabel.setText(ex.getMessage());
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
    }
}
