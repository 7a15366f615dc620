package dialogs;

import app.dialogs.FormDialog;
import core.EvaluationException;
import objets.CTranslationParCoord;
import taldalix.MainFrame;

/**
 * Asks the coordinates of the vector of a translation, in the frame of the figure: numbers or
 * formulas over the values of the figure.
 */
public class TranslationDialog extends FormDialog {

    /**
     * @param useExistingText true to start from the formulas of the translation, else from 0
     */
    public TranslationDialog(MainFrame frame, CTranslationParCoord translation, boolean useExistingText) {
        super(frame, translate("menuImageParTranslationCoord"), new String[] {"abscisse", "ordonnee"},
                useExistingText ? new String[] {translation.xVariable.getExpression(), translation.yVariable.getExpression()}
                        : new String[] {"0", "0"}, texts -> {
                    try {
                        translation.xVariable.setFormula(texts[0], translation);
                        translation.yVariable.setFormula(texts[1], translation);
                    } catch (EvaluationException e) {
                        return e.getMessage();
                    }
                    translation.basePoint = frame.getSelectedFrame().objects.getRepere();
                    return null;
                });
    }
}
