/*
 * Offers the real functions of one variable in a selection dialog. It then opens a name dialog
 * prefilled with the chosen function's name plus a prime. A confirmed name that the figure accepts
 * gives a CDerivee, whose description is shown in the status bar.
 */
package app.tool;

import java.util.List;
import java.util.stream.Collectors;

import app.dialogs.FormDialog;
import app.dialogs.ValueSelectionDialog;
import objets.CDerivee;
import objets.CFonc;
import objets.CFoncComplexeNVar;
import taldalix.MainFrame;

/**
 * Makes the derivative of a real function of one variable, named f' after the function f unless
 * the user names it otherwise.
 */
public class DerivativeTool extends ValueTool {

    public DerivativeTool(MainFrame frame) {
        super(frame);
    }

    @Override
    public void activate() {
        super.activate();
        // Complex functions of several variables are left out, and so is any function whose
        // variables array does not have exactly one entry.
        List<CFonc> functions = valuesOf(CFonc.class).stream()
                .filter(f -> !(f instanceof CFoncComplexeNVar) && f.variables.length == 1).collect(Collectors.toList());
        if (functions.isEmpty())
            frame.showWarning(translate("messagePasDeFonction"));
        else {
            ValueSelectionDialog choice = new ValueSelectionDialog(frame, translate("menuCreerDerivee"), functions);
            choice.setVisible(true);
            CFonc function = (CFonc) choice.getSelected();
            if (function != null) {
                // The validator accepts a name that is non-empty, a valid extended name, not
                // taken, not "pi" and not in CNoeudCalcul.FUNCTIONS, and then returns null.
                // Otherwise it returns the message for a taken name, or the invalid-name message
                // in every other case.
                FormDialog dlg = new FormDialog(frame, translate("menuCreerDerivee"), new String[] {"nomFonction"},
                        new String[] {function.getName() + "'"}, texts -> !texts[0].isEmpty()
                        && objects().isValidExtendedName(texts[0]) && !objects().isNameTaken(null, texts[0])
                        && !texts[0].equals("pi") && !java.util.Arrays.asList(objets.CNoeudCalcul.FUNCTIONS).contains(texts[0])
                        ? null : translate(objects().isNameTaken(null, texts[0]) ? "erreurNomUtilise" : "erreurNomInvalide"));
                dlg.setVisible(true);
                // The derivative is built from the trimmed field text before the confirmation is
                // checked. If the dialog was cancelled, it is never added.
                CDerivee derivative = new CDerivee(objects(), dlg.fields[0].getText().trim(), function);
                if (dlg.isConfirmed() && frame.tryAddElement(derivative))
                    frame.getSelectedFrame().statusBar.showMessage(derivative.getDescription());
            }
        }
        frame.restoreToolPalette();
    }
}
