package app.dialogs;

import java.awt.Color;

import javax.swing.JTextField;

import core.EvaluationException;
import objets.CInversion;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * The field where the radius of an inversion is typed: a number or a formula over the values of
 * the figure that stand before the inversion.
 */
public class InversionSelector extends JTextField {

    private final CValeurAssocieeAVariable value;
    private final CInversion inversion;

    public InversionSelector(MainFrame frame, CValeurAssocieeAVariable value, CInversion inversion) {
        super(15);
        this.value = value;
        this.inversion = inversion;
    }

    /**
     * Reads the text into the radius; false, with the text in red, when it is not a formula.
     */
    public boolean isValidInput() {
        try {
            value.setFormula(getText().trim(), inversion);
            setForeground(Color.black);
            return true;
        } catch (EvaluationException e) {
            setForeground(Color.red);
            return false;
        }
    }
}
