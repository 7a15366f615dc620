package app.dialogs;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import core.EvaluationException;
import objets.CMacro;
import objets.CValeurAssocieeAVariable;
import taldalix.MainFrame;

/**
 * A field holding the formula of a value, over the values of the figure that stand before the
 * macro it belongs to (all of them for a new macro).
 */
public class ValueField extends JTextField {

    private final MainFrame frame;
    private final CValeurAssocieeAVariable value;
    private final CMacro macro;

    public ValueField(MainFrame frame, CValeurAssocieeAVariable value, CMacro macro) {
        super(value.getExpression(), 12);
        this.frame = frame;
        this.value = value;
        this.macro = macro;
    }

    /**
     * Gives the value the formula typed; false, the user told why, when it is wrong.
     */
    public boolean checkValue() {
        boolean placed = frame.getSelectedFrame().objects.indexOfElement(macro) >= 0;
        try {
            value.setFormula(getText().trim(), placed ? macro : null);
            return true;
        } catch (EvaluationException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), MainFrame.translate("titreFenetre"),
                    JOptionPane.WARNING_MESSAGE);
            requestFocus();
            return false;
        }
    }
}
