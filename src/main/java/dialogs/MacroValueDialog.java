package dialogs;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CMacroAffectationValeurVariable;
import taldalix.MainFrame;

/**
 * Asks the message of a macro that gives a value to a variable, and the value, a formula over
 * the values of the figure; a value outside the bounds of the variable is refused.
 */
public class MacroValueDialog extends FormDialog {

    public MacroValueDialog(MainFrame frame, CMacroAffectationValeurVariable macro, boolean modify) {
        super(frame, translate("menuCreerMacroAffectationValeurVariable"),
                new String[] {"macroApparitionDlg2", "valeurAffectee"},
                new String[] {macro.macroName, macro.valeurAssociee.getExpression()}, texts -> {
                    if (texts[0].isEmpty())
                        return translate("erreurMessageVide");
                    try {
                        macro.valeurAssociee.setFormula(texts[1], null);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    macro.valeurAssociee.update(true, null);
                    double v = macro.valeurAssociee.getValue();
                    if (macro.valeurAssociee.isDefined()
                            && (v < macro.variable.minValue || v > macro.variable.maxValue))
                        return translate("erreurHorsBornes");
                    macro.macroName = texts[0];
                    return null;
                });
    }
}
