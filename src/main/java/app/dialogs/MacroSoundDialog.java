package app.dialogs;

import java.io.File;

import objets.CMacroJouantSon;
import taldalix.MainFrame;

/**
 * Asks the message of a sound macro and its sound file, kept relative to the folder of the
 * figure when it stands in it. Where the sound cannot be played here, the user is told so and
 * the macro is made all the same.
 */
public class MacroSoundDialog extends FormDialog {

    public MacroSoundDialog(MainFrame frame, CMacroJouantSon macro, boolean modify) {
        super(frame, translate("menuCreerMacroJouantSon"), new String[] {"macroApparitionDlg2", "fichierSon"},
                new String[] {macro.macroName, macro.sourceFile == null ? "" : macro.sourceFile}, texts -> {
                    if (texts[0].isEmpty())
                        return translate("erreurMessageVide");
                    File file = new File(texts[1]);
                    if (!file.isFile())
                        return translate("erreurFichierSon");
                    String folder = frame.getSelectedFrame().objects.fileInfo.getDirectoryPath();
                    String path = file.getAbsolutePath();
                    macro.macroName = texts[0];
                    macro.sourceFile = !folder.isEmpty() && path.startsWith(folder) ? path.substring(folder.length())
                            : path;
                    macro.loadClip(frame.getSelectedFrame().objects);
                    if (macro.clip == null)
                        frame.showWarning(translate("sonImpossible"));
                    return null;
                });
    }
}
