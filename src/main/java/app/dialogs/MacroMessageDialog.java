package app.dialogs;

import objets.CMacro;
import taldalix.MainFrame;

/**
 * Asks the message of a macro, which it shows in the figure; an empty message is refused.
 */
public class MacroMessageDialog extends FormDialog {

    public final CMacro macro;

    /**
     * @param titleKey the key of the title
     * @param modify   true when the macro stands in the figure already
     */
    public MacroMessageDialog(MainFrame frame, CMacro macro, String titleKey, boolean modify) {
        super(frame, translate(titleKey), new String[] {"macroApparitionDlg2"}, new String[] {macro.macroName},
                texts -> {
                    if (texts[0].isEmpty())
                        return translate("erreurMessageVide");
                    macro.macroName = texts[0];
                    return null;
                });
        this.macro = macro;
    }
}
