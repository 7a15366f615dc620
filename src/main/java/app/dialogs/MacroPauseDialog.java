/*
 * Edits a pause macro's message and duration, storing the duration in tenths of a second.
 */
package app.dialogs;

import objets.CMacroPause;
import taldalix.MainFrame;

/**
 * Asks the message of a pause macro and the length of its pause, in seconds.
 */
public class MacroPauseDialog extends FormDialog {

    public MacroPauseDialog(MainFrame frame, CMacroPause macro) {
        super(frame, translate("menuCreerMacroPause"), new String[] {"macroApparitionDlg2", "dureePause"},
                new String[] {macro.macroName, Double.toString(macro.delay / 10.0)}, texts -> {
                    if (texts[0].isEmpty())
                        return translate("erreurMessageVide");
                    try {
                        double seconds = Double.parseDouble(texts[1]);
                        if (seconds <= 0)
                            return translate("erreurDuree");
                        macro.macroName = texts[0];
                        // Typed seconds are rounded to tenths: 2.34 gives round(23.4) = 23. The
                        // message is written only after the duration passes, so a refused duration
                        // leaves the macro unchanged.
                        macro.delay = (int) Math.round(seconds * 10);
                        return null;
                    } catch (NumberFormatException e) {
                        return translate("erreurDuree");
                    }
                });
    }
}
