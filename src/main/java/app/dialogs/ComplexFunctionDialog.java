/*
 * Builds a FormDialog that edits a complex function's name, variable names and formula. The check
 * callback checks the name, then the variable list, then parses the formula under the new variable
 * names. It writes to the function only once every step passes. A refusal returns a message
 * instead, and the form stays open.
 */
package app.dialogs;

import java.util.Arrays;

import core.EvaluationException;
import objets.CFoncComplexeNVar;
import taldalix.MainFrame;

/**
 * Asks the name of a complex function, the names of its variables (as many as it takes, apart
 * by commas) and its formula.
 */
public class ComplexFunctionDialog extends FormDialog {

    /**
     * @param modifying true to start from what the function holds
     */
    public ComplexFunctionDialog(MainFrame frame, CFoncComplexeNVar function, boolean modifying) {
        // The title key takes the variable count when there is more than one, e.g. three variables
        // give "menuCreerFonctionComplexe3Var". The variable field always starts from the current
        // names, even when not modifying.
        super(frame, translate("menuCreerFonctionComplexe" + (function.variables.length > 1
                ? function.variables.length + "Var" : "")), new String[] {"nomFonction", "variableFonction",
                "formule"}, new String[] {modifying ? function.getName() : "", String.join(",", function.variables),
                modifying ? function.formula.toString() : ""}, texts -> {
                    String refusal = function.listeObjets.checkValueName(function, texts[0]);
                    if (refusal != null)
                        return translate(refusal);
                    // Spaces around each comma are dropped, so "x , y" gives ["x","y"].
                    // String.split also drops trailing empty pieces.
                    String[] names = texts[1].split(" *, *");
                    // The count must match the existing one. The name "i" is refused, and so are
                    // duplicates and empty or invalid names.
                    if (names.length != function.variables.length || Arrays.asList(names).contains("i")
                            || Arrays.stream(names).distinct().count() != names.length
                            || !Arrays.stream(names).allMatch(n -> !n.isEmpty() && function.listeObjets.isValidName(n)))
                        return translate("erreurNomInvalide");
                    // The formula is parsed against the new names, so they go in first and are put
                    // back if parsing fails.
                    String[] saved = function.variables;
                    function.variables = names;
                    try {
                        function.setFormula(texts[2]);
                    } catch (EvaluationException e) {
                        function.variables = saved;
                        return e.getMessage();
                    }
                    // The name is set last, so a refused formula leaves it as it was.
                    function.name = texts[0];
                    return null;
                });
    }
}
