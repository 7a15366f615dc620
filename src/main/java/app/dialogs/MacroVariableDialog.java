package app.dialogs;

import objets.CMacroDecrementationVariable;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that decrements a variable, and for a new macro the variable.
 */
public class MacroVariableDialog extends MacroMessageDialog {

    public MacroVariableDialog(MainFrame frame, CMacroDecrementationVariable macro, boolean modify) {
        super(frame, macro, "menuCreerMacroDecrementationVariable", modify);
        if (macro.variable == null) {
            // a new macro: the variable it decrements is chosen here too
            objets.CListeObjets liste = frame.getSelectedFrame().objects;
            VariableList variables = new VariableList(frame, liste, liste.size() - 1, false);
            macro.variable = variables.getSelectedVariable();
            variables.addListSelectionListener(e -> macro.variable = variables.getSelectedVariable());
            getContentPane().add(new javax.swing.JScrollPane(variables), java.awt.BorderLayout.NORTH);
            pack();
        }
    }
}
