package app.dialogs;

import javax.swing.JTextField;

import core.EvaluationException;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * A field that takes a formula over the values of the figure for the value it sets.
 */
public class FormulaField extends JTextField {

    public MainFrame frame;

    public CValeurAssocieeAVariable value;

    /**
     * @param stop not read: the formula may name every value of the figure
     */
    public FormulaField(MainFrame frame, CValeurAssocieeAVariable value, Object stop) {
        super(8);
        this.frame = frame;
        this.value = value;
    }

    /**
     * Gives the value the formula typed; false, the user told why, when it is not one.
     */
    public boolean checkValue() {
        try {
            value.setFormula(getText().trim(), null);
        } catch (EvaluationException e) {
            frame.showWarning(e.getMessage());
            return false;
        }
        return true;
    }
}
